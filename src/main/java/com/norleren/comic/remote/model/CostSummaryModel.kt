package com.norleren.comic.remote.model

import com.b.b.f

/**
 * All fields default; book is the only one without an annotation and stays null unless passed.
 */
data class CostSummaryModel(
    val book: BookModel? = null,
    @f(a = "user_id")
    val userId: Int = 0,
    @f(a = "book_id")
    val bookId: Int = 0,
    @f(a = "total_cost_coin")
    val totalCoin: Int = 0,
    @f(a = "total_cost_premium")
    val totalPremium: Int = 0,
    @f(a = "cost_site")
    val costSite: String = "",
    @f(a = "cost_num")
    val chapterCount: Int = 0,
    @f(a = "cost_time")
    val time: String = "",
    @f(a = "whole_subscribe")
    val wholeSubscribe: Int = 0
)
