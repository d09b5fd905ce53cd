package com.norleren.comic.domain.model

/**
 * A top-up (id is the cursor for the next page): the coins bought for price in unit (a currency), the bonus coins given with it (text,
 * "0" or empty for none), its time, and its type ("2" a subscription).
 */
data class PaymentOrder(
        @JvmField val id: String = "",
        @JvmField val coin: String = "",
        @JvmField val price: String = "",
        @JvmField val unit: String = "",
        @JvmField val bonus: String = "",
        @JvmField val time: String = "",
        @JvmField val type: String = ""
)
