package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

import com.squareup.moshi.Json

/**
 * The newest app version as the server sends it. Every key may be absent and then
 * takes the default here.
 */
@JsonClass(generateAdapter = true)
data class AppVersionNewModel(
    @Json(name = "content")
    val content: String = "",
    @Json(name = "download_url")
    val downloadUrl: String = "",
    @Json(name = "version_code")
    val versionCode: Int = 0,
    @Json(name = "version_name")
    val versionName: String = "",
    @Json(name = "title")
    val title: String = "",
    @Json(name = "file_size")
    val fileSize: Long = 0,
    @Json(name = "md5")
    val md5: String = "",
    @Json(name = "update_type")
    val updateType: Int = 0,
    @Json(name = "is_silent")
    val isSilent: Boolean = false
)
