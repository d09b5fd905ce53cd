package com.norleren.comic.remote.model

import com.b.b.f

/**
 * Only versionCode and versionName are required; the rest default to empty or zero.
 */
class VersionModel(
    val note: String = "",
    val url: String = "",
    val hash: String = "",
    val minVersionCode: Int = 0,
    @f(a = "version")
    val versionCode: Int,
    @f(a = "version_name")
    val versionName: String
)
