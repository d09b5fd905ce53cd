package model

/**
 * A banner of the home and channel lists as the click handling reads it: the link it opens, and
 * the position and pop-up position it is tracked under.
 */
data class HomeBanner(
    val url: String,
    val position: String,
    val popPosition: String
)
