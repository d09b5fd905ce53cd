/*
 * One parsed piece: type 0 text, 1 link tag, 2 color tag.
 */
package group.deny.app.util

data class Token(
    val type: Int,
    val prefix: String,
    val value: String
)
