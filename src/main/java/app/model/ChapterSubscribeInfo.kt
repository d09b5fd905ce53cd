package app.model

/**
 * The purchase terms of a locked chapter: its price and labels, the user's coins, premium and vouchers, and the discount.
 */
data class ChapterSubscribeInfo(
    val chapterId: Int,
    val chapterTitle: String,
    val price: Int,
    val priceLabel: String,
    val discountLabel: String,
    val coin: Int,
    val autoSubscribe: Int,
    val premium: Int,
    val voucher: Int,
    val dedicatedPremium: Int,
    val discount: Int,
    val discountDesc: String,
    /** 4 when the offer is for the whole book; the server model sends no such key yet. */
    val type: Int = 0
)
