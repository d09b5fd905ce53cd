package model

/**
 * The inviting user of an invite event.
 */
data class InviteEventData(
    val id: Int,
    val nickname: String,
    val avatar: String,
    val title: String
)
