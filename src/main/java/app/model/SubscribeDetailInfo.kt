package app.model

/**
 * The batch purchase offer of a book: the chapters it unlocks, their full and discounted price, the dedicated coins that can pay, and the discount.
 */
data class SubscribeDetailInfo(
    val title: String,
    val description: String,
    val realCount: Int,
    val originalPrice: Int,
    val price: Int,
    val dedicatedCoins: Int,
    val discount: Int,
    val discountDesc: String
)
