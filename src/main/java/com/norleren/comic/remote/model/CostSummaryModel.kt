/*
 * Summarises one user's spending on one book: total coins, total premium, cost count and an
 * optional BookModel.
 */
package com.norleren.comic.remote.model

import com.google.gson.annotations.SerializedName

/**
 * book lacks SerializedName, so Gson matches the key book and leaves it null when absent.
 */
data class CostSummaryModel(
    val book: BookModel? = null,
    @SerializedName("user_id")
    val userId: Int = 0,
    @SerializedName("book_id")
    val bookId: Int = 0,
    @SerializedName("total_cost_coin")
    val totalCoin: Int = 0,
    @SerializedName("total_cost_premium")
    val totalPremium: Int = 0,
    @SerializedName("cost_site")
    val costSite: String = "",
    @SerializedName("cost_num")
    val chapterCount: Int = 0,
    @SerializedName("cost_time")
    val time: String = "",
    @SerializedName("whole_subscribe")
    val wholeSubscribe: Int = 0
)
