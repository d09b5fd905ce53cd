package app.model

/**
 * The state of a book shown on its last page: whether it is finished, its chapter count and length.
 */
data class LastPageBookInfo(
    val bookId: Int,
    val status: Int,
    val chapterCount: Int,
    val wordCount: Int,
    /** The book's author, whom the end page's follow button follows. */
    val authorId: Int = 0,
    /** 1 when the end page offers to follow the author. */
    val showFollow: Int = 0,
    /** 1 while the user follows the author. */
    val followStatus: Int = 0
)
