package nb

/**
 * A shelf row joined with the user's reading record of the book (the extend_book_shelf view): the
 * chapter and position reached, when it was read, and the favourite and auto-purchase flags.
 */
data class BookShelfItem(
    val bookInfo: BookInfo,
    val chapterId: Int,
    val chapterPosition: Int,
    val indexPosition: Int,
    val chapterTitle: String?,
    val readTime: Long,
    val favorite: Boolean,
    val autoSubscribe: Boolean,
    val favTime: Long
)
