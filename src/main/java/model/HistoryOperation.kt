package model

/**
 * One change of the reading history still to be sent to the cloud: the book, the chapter reached
 * (0 when the book left the history), when it was read, and how far into that chapter.
 */
data class HistoryOperation(
    val id: Long,
    val bookId: Int,
    val chapterId: Int,
    val readTime: Long,
    val offset: Int = 0
)
