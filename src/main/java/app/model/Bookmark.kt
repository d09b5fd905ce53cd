package app.model

/**
 * A bookmark in a book: the chapter and the position in it, the chapter's title, the marked text,
 * when it was made (epoch milliseconds) and by which user. A bookmark not saved yet has no id.
 */
data class Bookmark(
    val id: Int?,
    val bookId: Int,
    val chapterId: Int,
    val position: Int,
    val indexPosition: Int,
    val title: String,
    val content: String,
    val time: Long,
    val userId: Int
)
