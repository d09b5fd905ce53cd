package app.model

/**
 * The user's discount and until when it lasts.
 */
data class DiscountInfo(
    val type: Int,
    val discount: Int,
    val status: Int,
    val title: String,
    val endTime: Long
)
