/*
 * Holds two flags: whether the item is collected and liked.
 */
package app.model

data class ExtendInfo(
    val collected: Boolean,
    val liked: Boolean
)
