package app.model

/**
 * One ranked user of a discount event.
 */
data class DiscountRank(
    val rank: Int,
    val userId: Int,
    val nickname: String,
    val amount: Int,
    val level: Int,
    val avatar: String
)
