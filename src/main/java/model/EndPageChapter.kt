package model

/**
 * A chapter offered on a book's end page, with its text.
 */
data class EndPageChapter(
    val id: Int,
    val title: String,
    val content: String
)
