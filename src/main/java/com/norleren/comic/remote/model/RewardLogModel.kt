/*
 * Gson model of one reward log entry, with no defaults; the ids, time, coin and premium costs all
 * arrive as strings.
 */
package com.norleren.comic.remote.model

import com.google.gson.annotations.SerializedName

class RewardLogModel(
        @SerializedName("id") val id: String,
        @SerializedName("cost_time") val costTime: String,
        @SerializedName("cost_coin") val costCoin: String,
        @SerializedName("cost_premium") val costPremium: String,
        @SerializedName("book_id") val bookId: String,
        @SerializedName("book_name") val bookName: String)
