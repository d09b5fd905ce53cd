package app.model

/**
 * The red dots of the user centre, from the user badge request: one entry per menu that can show
 * one; an absent entry leaves its dot as it is.
 */
data class Badge(
    val earnRewards: RedDot?,
    val activity: RedDot?,
    val message: RedDot?,
    val helpCenter: RedDot?,
    /** The unread notifications of the discover header's message icon. */
    val notification: RedDot? = null,
    /** The discover header's check-in dot. */
    val sign: RedDot? = null
)
