package app.model

/**
 * A page of hot search books: the total, whether more follow, and the books.
 */
data class SearchHotBookResult(
    val total: Int,
    val hasMore: Boolean,
    val data: List<SearchBook>
)
