/*
 * Holds one payment order as read from JSON, with every field, even the fee, coin counts and
 * times, kept as a string. All properties can be reassigned and default to empty, so Kotlin also
 * generates a no-argument constructor, and keys missing from the JSON keep those defaults.
 */
package com.norleren.comic.remote.model

import com.google.gson.annotations.SerializedName

class PaymentModel(
    @SerializedName("id") var id: String = "",
    @SerializedName("order_id") var orderId: String = "",
    @SerializedName("order_type") var orderType: String = "", //订单类型
    @SerializedName("user_id") var userId: String = "", //用户id
    @SerializedName("order_fee") var orderFee: String = "", //订单金额
    @SerializedName("order_coin") var coin: String = "", //订单虚拟币数量
    @SerializedName("order_premium") var premium: String = "", //订单赠送虚拟币数量
    @SerializedName("order_create") var createTime: String = "", //创建时间
    @SerializedName("order_modify") var modifyTime: String = "", //修改时间
    @SerializedName("channel_id") var channelId: String = "", //支付渠道
    @SerializedName("order_status") var status: String = "",
    @SerializedName("currency_code") var currencyCode: String = ""
)
