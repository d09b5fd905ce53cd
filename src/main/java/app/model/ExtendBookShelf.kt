package app.model

/**
 * One entry of the library: the book (or folder) with the reader's state of it. A folder lists
 * its books in children.
 */
data class ExtendBookShelf(
    val bookInfo: BookInfo,
    val chapterId: Int,
    val chapterPosition: Int,
    val indexPosition: Int,
    val chapterTitle: String,
    val readTime: Long,
    val favorite: Boolean,
    val autoSubscribe: Boolean,
    val favTime: Long
) {
    var tag: String = ""
    var groupId: Int = 0
    var selectedCount: Int = 0
    val children: MutableList<ExtendBookShelf> = mutableListOf()

    // The same values under the names other library callers use.
    val book: BookInfo get() = bookInfo
    val shelfBook: BookInfo get() = bookInfo
    val shelf: BookInfo get() = bookInfo
    val chapterIndex: Int get() = indexPosition
    val latestReadIndex: Int get() = indexPosition
    var selectCount: Int
        get() = selectedCount
        set(value) { selectedCount = value }

    /** Chapters read, one-based; 0 before the first chapter is opened. */
    val progress: Int get() = if (chapterId == 0) 0 else indexPosition + 1
}
