package app.model

/**
 * A titled page of books.
 */
data class BookPage(
    val title: String,
    val books: List<Book>
)
