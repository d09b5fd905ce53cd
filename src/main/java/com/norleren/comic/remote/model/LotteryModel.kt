package com.norleren.comic.remote.model

import com.b.b.f

class LotteryModel(
    val premium: Int,
    @f("lottery_list") val list: IntArray
)
