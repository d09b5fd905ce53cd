package app.model

import domain.DedicatedBook
import domain.DedicatedEvent

/**
 * A dedicated coupon offer shown at a book's end: the book it is for and the coupon event.
 */
data class DedicatedData(
    val book: DedicatedBook,
    val event: DedicatedEvent
) {
    /** Set once the user has taken the coupon; the end page then shows it as taken. */
    var prized: Boolean = false
}
