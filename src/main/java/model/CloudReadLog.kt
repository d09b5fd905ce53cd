package model

import nb.BookCover

/**
 * One book of the user's cloud reading history, as the history sync stores it: the book, and the
 * chapter (id, index from 1, title) and time (seconds) the user last read it at.
 */
data class CloudReadLog(
    val bookId: Int,
    val chapterId: Int,
    val chapterIndex: Int,
    val chapterTitle: String,
    val readTime: Long,
    val bookTitle: String = "",
    val bookStatus: Int = 0,
    val authorName: String = "",
    val categoryId: Int = 0,
    val chapterCount: Int = 0,
    val updateChapterId: Int = 0,
    val bookCover: BookCover? = null,
    val subscribedTime: Int = 0
)
