package app.model

/**
 * The user's reduction offer with its steps.
 */
data class DiscountReductionInfo(
    val type: Int,
    val title: String,
    val desc: String,
    val details: List<DiscountReductionInfoDetail>
)
