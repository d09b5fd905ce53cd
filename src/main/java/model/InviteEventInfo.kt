package model

/**
 * An invite event: its status, the inviting user when known, and the server's message.
 */
data class InviteEventInfo(
    val status: Int,
    val data: InviteEventData?,
    val message: String
)
