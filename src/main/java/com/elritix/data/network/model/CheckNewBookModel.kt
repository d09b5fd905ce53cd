package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

import com.squareup.moshi.Json

/**
 * Whether a book counts as new, with its hot-word and small-task labels, as the server sends it. Every key may be absent and then
 * takes the default here.
 */
@JsonClass(generateAdapter = true)
data class CheckNewBookModel(
    @Json(name = "is_new_book")
    val isNewBook: Boolean = false,
    @Json(name = "deadline")
    val deadline: Long = 0,
    @Json(name = "hotword_count")
    val hotwordCount: Int = 0,
    @Json(name = "hotword_label")
    val hotwordLabel: String = "",
    @Json(name = "small_task_status")
    val smallTaskStatus: Int = 0,
    @Json(name = "small_task_label")
    val smallTaskLabel: String = "",
    @Json(name = "picture_url")
    val pictureUrl: String = ""
)
