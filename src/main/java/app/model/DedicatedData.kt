package app.model

import domain.DedicatedBook
import domain.DedicatedEvent

/**
 * A dedicated coupon offer shown at a book's end: the book it is for and the coupon event.
 */
data class DedicatedData(
    val book: DedicatedBook,
    val event: DedicatedEvent,
    /** The coupon on offer. */
    val coupon: DedicatedCoupon = DedicatedCoupon(),
    /** True once the user has claimed the coupon. */
    val claimed: Boolean = false,
    /** True when the user owns the book already, so it opens instead of being claimed. */
    val isOwned: Boolean = false
) {
    /** Set once the user has taken the coupon; the end page then shows it as taken. */
    var prized: Boolean = false
}
