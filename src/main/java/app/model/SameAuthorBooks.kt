package app.model

/** An author with a page of their books. */
data class SameAuthorBooks(
    val author: Author,
    val books: List<Book>,
    val total: Int,
    val hasMore: Boolean
)
