package app.model

/**
 * One message of the message list.
 */
data class MessageListItem(
    val id: Int,
    val title: String,
    val content: String,
    val time: Long,
    val type: Int
)
