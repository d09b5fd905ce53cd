package app.model

/**
 * One step of a reduction offer: spend amount, save reduction.
 */
data class DiscountReductionInfoDetail(
    val amount: Int,
    val reduction: Int
)
