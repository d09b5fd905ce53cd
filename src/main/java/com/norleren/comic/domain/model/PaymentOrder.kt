package com.norleren.comic.domain.model

/**
 * A top-up: the coins bought for price in unit (a currency), the bonus coins given with it (text,
 * "0" or empty for none), its time, and its type ("2" a subscription).
 */
data class PaymentOrder(
        @JvmField val coin: Int = 0,
        @JvmField val price: String = "",
        @JvmField val unit: String = "",
        @JvmField val bonus: String = "",
        @JvmField val time: String = "",
        @JvmField val type: String = ""
)
