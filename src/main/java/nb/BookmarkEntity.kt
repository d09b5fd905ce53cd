package nb

/**
 * One row of the bookmark table: the chapter and position marked, the chapter's title, the marked
 * text, when it was made (milliseconds) and by which user.
 */
data class BookmarkEntity(
    val bookId: Int,
    val chapterId: Int,
    val chapterPosition: Int,
    val indexPosition: Int,
    val chapterTitle: String,
    val markDesc: String,
    val createTime: Long,
    val userId: Int
) {
    /** The row id the database assigned; set after reading, not part of equality. */
    var id: Int = 0
}
