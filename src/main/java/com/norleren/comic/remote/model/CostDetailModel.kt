/*
 * Records one spending entry: the coin and premium charged for one book chapter, and when.
 */
package com.norleren.comic.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so absent JSON keys stay zero or empty.
 */
data class CostDetailModel(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("user_id")
    val userId: Int = 0,
    @SerializedName("cost_time")
    val time: String = "",
    @SerializedName("cost_coin")
    val coin: Int = 0,
    @SerializedName("cost_premium")
    val premium: Int = 0,
    @SerializedName("book_id")
    val bookId: Int = 0,
    @SerializedName("chapter_id")
    val chapterId: Int = 0,
    @SerializedName("book_name")
    val bookName: String = "",
    @SerializedName("chapter_title")
    val chapterTitle: String = ""
)
