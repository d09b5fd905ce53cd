/*
 * Holds a premium amount and the lottery list as an integer array.
 */
package com.norleren.comic.remote.model

import com.google.gson.annotations.SerializedName

class LotteryModel(
    val premium: Int,
    @SerializedName("lottery_list") val list: IntArray
)
