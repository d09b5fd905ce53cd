package app.model

import model.BookCover

/**
 * A book of today's list on the book detail page.
 */
data class TodayBook(
    val cover: BookCover,
    val id: Int,
    val name: String,
    val count: Int
)
