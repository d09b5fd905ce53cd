package app.model

/**
 * The coupon of a dedicated offer at a book's end: its id, by which it is claimed, and the gems it
 * is worth.
 */
data class DedicatedCoupon(
    val id: Int = 0,
    val gems: Int = 0
)
