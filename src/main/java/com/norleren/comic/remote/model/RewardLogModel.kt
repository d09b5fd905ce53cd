package com.norleren.comic.remote.model

import com.b.b.f

/**
 * Nothing has a default, and ids and costs are Strings, unlike RewardModel's Int bookId.
 */
class RewardLogModel(
        @f(a = "id") val id: String,
        @f(a = "cost_time") val costTime: String,
        @f(a = "cost_coin") val costCoin: String,
        @f(a = "cost_premium") val costPremium: String,
        @f(a = "book_id") val bookId: String,
        @f(a = "book_name") val bookName: String)
