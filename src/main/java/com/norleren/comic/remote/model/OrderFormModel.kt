package com.norleren.comic.remote.model

import com.b.b.f

/**
 * Only couponId has a default, empty; money is kept as a String, not a number.
 */
class OrderFormModel(
    @f("order_fee") val money: String,
    @f("channel_id") val channelId: String,
    @f("type") val orderType: String,
    @f("user_coupon_id") val couponId: String = ""
)
