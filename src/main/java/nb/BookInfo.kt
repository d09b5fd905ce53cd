package nb

/**
 * One row of the book_shelf table: a book on a user's shelf (bookId above zero) or a folder of
 * the shelf (bookId 0 or below, named by folderName). bookKey is the row's tId, vertScore and
 * horzScore its order in the list and grid views (columns orderFile and order), favTime when it
 * was added (seconds, column createTime), syncState the column bookChecked.
 */
data class BookInfo(
    var userId: Int = 0,
    var sectionId: Int = 0,
    var status: Int = 0,
    var bookUpdateTime: Long = 0,
    var chapterCount: Int = 0,
    var lastChapterId: Int = 0,
    var lastChapterTitle: String = "",
    var isGive: Int = 0,
    var bookId: Int = 0,
    var name: String = "",
    var subcategory: String = "",
    var cover: BookCover? = null,
    var badgeText: String = "",
    var badgeColor: String = "",
    var bookKey: String = "",
    var folderName: String = "",
    var vertScore: Float = 0f,
    var horzScore: Float = 0f,
    var top: Int = 0,
    var favTime: Long = 0,
    var hasUpdate: Boolean = false,
    var syncState: Int = 0,
    var totalPv: String = "",
    var sourceTotalPv: Int = 0
)
