package com.elritix.data.comment.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The server's answer to a posted comment: its state and the message to pop up, if any. Absent
 * keys take the defaults.
 */
@JsonClass(generateAdapter = true)
data class PostCommentResultModel(
    @Json(name = "state")
    val state: Int = 0,
    @Json(name = "popup_msg")
    val popupMsg: String = "",
)
