package com.elritix.data.preference.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The user's preference settings as the server sends them and as they are cached: whether the
 * profile is public, system notifications and reading-update reminders on or off, and extra
 * settings. Absent keys take the empty defaults.
 */
@JsonClass(generateAdapter = true)
data class PreferenceSettingsModel(
    @Json(name = "is_public")
    val isPublic: String = "",
    @Json(name = "system_notification")
    val systemNotification: String = "",
    @Json(name = "read_update_remind")
    val readUpdateRemind: String = "",
    @Json(name = "extra")
    val extra: String = "",
)
