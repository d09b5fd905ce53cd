package app.model

/**
 * The state of a book shown on its last page: whether it is finished, its chapter count and length.
 */
data class LastPageBookInfo(
    val bookId: Int,
    val status: Int,
    val chapterCount: Int,
    val wordCount: Int
)
