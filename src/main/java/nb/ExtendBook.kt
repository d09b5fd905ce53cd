package nb

/**
 * A stored book with the user's record of it (the library row): the chapter and position reached,
 * when it was read, whether it is a favourite and bought automatically, when it was added, whether
 * it was given, and the badge shown on it.
 */
data class ExtendBook(
    val book: Book,
    val bookId: Int,
    val chapterId: Int,
    val chapterPosition: Int,
    val indexPosition: Int,
    val chapterTitle: String,
    val readTime: Long,
    val favorite: Boolean,
    val autoSubscribe: Boolean,
    val favTime: Long,
    val isGive: Int,
    val uid: Int,
    val badgeText: String,
    val badgeColor: String,
    val firstChapterId: Int
)
