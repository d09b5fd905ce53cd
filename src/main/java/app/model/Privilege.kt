package app.model

/**
 * One privilege of a discount event.
 */
data class Privilege(
    val icon: String,
    val title: String,
    val desc: String
)
