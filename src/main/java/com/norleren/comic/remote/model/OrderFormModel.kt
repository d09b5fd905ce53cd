/*
 * Holds the order fee, channel and type as strings, and couponId defaults to empty when it is left
 * out in code.
 */
package com.norleren.comic.remote.model

import com.google.gson.annotations.SerializedName

class OrderFormModel(
    @SerializedName("order_fee") val money: String,
    @SerializedName("channel_id") val channelId: String,
    @SerializedName("type") val orderType: String,
    @SerializedName("user_coupon_id") val couponId: String = ""
)
