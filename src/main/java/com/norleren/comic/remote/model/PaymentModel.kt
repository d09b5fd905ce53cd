package com.norleren.comic.remote.model

import com.b.b.f

/**
 * All fields are var Strings defaulting to empty, so it builds with no arguments; fees, coin
 * counts and times are Strings too.
 */
class PaymentModel(
    @f("id") var id: String = "",
    @f("order_id") var orderId: String = "",
    @f("order_type") var orderType: String = "", //订单类型
    @f("user_id") var userId: String = "", //用户id
    @f("order_fee") var orderFee: String = "", //订单金额
    @f("order_coin") var coin: String = "", //订单虚拟币数量
    @f("order_premium") var premium: String = "", //订单赠送虚拟币数量
    @f("order_create") var createTime: String = "", //创建时间
    @f("order_modify") var modifyTime: String = "", //修改时间
    @f("channel_id") var channelId: String = "", //支付渠道
    @f("order_status") var status: String = "",
    @f("currency_code") var currencyCode: String = ""
)
