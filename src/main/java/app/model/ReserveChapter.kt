package app.model

/**
 * A chapter readers asked the author for: its name and place, how many hope for it, its review state, whether the user subscribed to it, and the book.
 */
data class ReserveChapter(
    val id: Int,
    val chapterName: String,
    val chapterOrder: Int,
    val hopeToSerialize: Int,
    val reviewStatus: Int,
    val isSubscribe: Int,
    val bookId: Int,
    val chapterId: Int
)
