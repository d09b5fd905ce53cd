package model

/**
 * A cover image by its url.
 */
data class BookCover(
    val url: String
)
