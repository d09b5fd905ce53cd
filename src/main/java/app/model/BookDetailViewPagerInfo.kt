package app.model

/**
 * The books the book detail pager pages through, registered under the id the detail page opens
 * with: the book opened first and the books around it.
 */
data class BookDetailViewPagerInfo(
    val currentBookId: String,
    val recommendBooks: List<RecommendBook>
)
