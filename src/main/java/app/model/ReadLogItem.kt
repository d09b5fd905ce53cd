package app.model

/** One row of the reading history: a book with the chapter and place read last, and when. */
data class ReadLogItem(
    val bookId: Int,
    val bookName: String,
    val chapterId: Int,
    val chapterTitle: String,
    val indexPosition: Int,
    val chapterPosition: Int,
    val readTime: Long,
    val verticalCover: String,
    val bookType: Int = 0
)
