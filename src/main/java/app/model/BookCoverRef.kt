/*
 * A book cover referred to by its url alone.
 */
package app.model

data class BookCoverRef(
    val url: String
)
