package app.model

/**
 * The reading position saved for a book; a non-zero code offers to jump to the chapter named.
 */
data class ReadLog(
    val bookId: Int,
    val chapterId: Int,
    val chapterIndex: Int,
    val position: Int,
    val readTime: Long,
    val chapterName: String = "",
    val code: Int = 0
)
