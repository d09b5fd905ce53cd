package nb

/**
 * One row of the library table: a user's record of a book (chapter and position reached, when it
 * was read, favourite, auto-purchase and given flags, when it was added). A book the user has no
 * record of gets one with only its id.
 */
data class BookRecord(
    val bookId: Int,
    val chapterId: Int = 0,
    val chapterPosition: Int = 0,
    val indexPosition: Int = 0,
    val chapterTitle: String = "",
    val readTime: Long = 0,
    val favorite: Boolean = false,
    val autoSubscribe: Boolean = false,
    val favTime: Long = 0,
    val isGive: Int = 0,
    val uid: Int = 0
)
