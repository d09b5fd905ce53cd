package app.model

/**
 * The result of a monthly-ticket vote: tickets given and the book's total.
 */
data class VoteMonTicket(
    val count: Int,
    val total: Int
)
