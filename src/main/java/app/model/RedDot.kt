package app.model

/** One red dot of [Badge]: whether it shows, and the number it carries (unread messages). */
data class RedDot(
    val visible: Boolean,
    val count: Int
)
