/*
 * A badge of the user: whether owned and worn, its icon and level.
 */
package app.model

data class BadgeItem(
    val owned: Boolean,
    val icon: String,
    val worn: Boolean,
    val id: Int,
    val level: Int
)
