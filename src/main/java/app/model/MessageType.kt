package app.model

/**
 * One message type with its unread state.
 */
data class MessageType(
    val type: Int,
    val name: String,
    val hasNew: Boolean,
    val unreadCount: Int,
    val sort: Int
)
