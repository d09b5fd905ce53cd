package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * The inviter inside InviteEventModel. Every key may be absent and then
 * takes the default here.
 */
data class InviteEventDataModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "nickname")
    val nickname: String = "",
    @Json(name = "avatar")
    val avatar: String = "",
    @Json(name = "title")
    val title: String = ""
)
