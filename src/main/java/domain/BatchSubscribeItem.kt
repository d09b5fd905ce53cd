package domain

/**
 * One choice of a batch purchase: the chapter count, its price and discount.
 */
data class BatchSubscribeItem(
    val count: Int,
    val price: Int,
    val discount: Int
)
