package model

/**
 * One purchase on the payment log: the product bought, the coins and vouchers it gave, its price
 * in the currency paid and the purchase time in seconds.
 */
data class PaymentItem(
    val productName: String,
    val coins: Int,
    val vouchers: Int,
    val price: Float,
    val currency: String,
    val time: Long
)
