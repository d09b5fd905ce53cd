package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

import com.squareup.moshi.Json

/**
 * One unlocked book of the subscribe record list as the server sends it: a whole book
 * ([whole] 1) or chapters bought one by one ([chapterCount] of them), the coins and vouchers
 * paid and the unlock time in seconds. Every key may be absent and then takes the default here.
 */
@JsonClass(generateAdapter = true)
data class CostBookModel(
    @Json(name = "book_id")
    val bookId: Int = 0,
    @Json(name = "book_name")
    val bookName: String = "",
    @Json(name = "book_cover")
    val bookCover: String = "",
    @Json(name = "book_type")
    val bookType: Int = 0,
    @Json(name = "whole")
    val whole: Int = 0,
    @Json(name = "chapter_count")
    val chapterCount: Int = 0,
    @Json(name = "coin")
    val coin: Int = 0,
    @Json(name = "premium")
    val premium: Int = 0,
    @Json(name = "unlock_time")
    val unlockTime: Long = 0
)
