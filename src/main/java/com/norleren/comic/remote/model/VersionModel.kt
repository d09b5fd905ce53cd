/*
 * Gson-mapped release description in which version and version_name map to versionCode and
 * versionName, while the other fields keep their own names.
 */
package com.norleren.comic.remote.model

import com.google.gson.annotations.SerializedName

class VersionModel(
    val note: String = "",
    val url: String = "",
    val hash: String = "",
    val minVersionCode: Int = 0,
    @SerializedName("version")
    val versionCode: Int,
    @SerializedName("version_name")
    val versionName: String
)
