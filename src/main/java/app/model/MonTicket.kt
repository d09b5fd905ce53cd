package app.model

/**
 * The user's monthly tickets.
 */
data class MonTicket(
    val count: Int
)
