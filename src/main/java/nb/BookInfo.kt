package nb

/**
 * One row of the book_shelf table, named by its columns: a book on a user's shelf (bookId above
 * zero) or a folder of the shelf (bookId 0 or below, named by folderName). tId is the row's key,
 * orderFile and order its place in the list and grid views, createTime when it was added (seconds),
 * updateState whether it has unseen chapters (column bookUpdateState), checked the column
 * bookChecked.
 */
data class BookInfo(
    var userId: Int = 0,
    var sectionId: Int = 0,
    var bookStatus: Int = 0,
    var bookUpdate: Long = 0,
    var bookChapters: Int = 0,
    var lastChapterId: Int = 0,
    var lastChapterTitle: String = "",
    var isGive: Int = 0,
    var bookId: Int = 0,
    var bookName: String = "",
    var subClassName: String = "",
    var cover: BookCover? = null,
    var badgeText: String = "",
    var badgeColor: String = "",
    var tId: String = "",
    var folderName: String = "",
    var orderFile: Float = 0f,
    var order: Float = 0f,
    var top: Int = 0,
    var createTime: Long = 0,
    var updateState: Boolean = false,
    var checked: Int = 0,
    var totalPv: String = "",
    var sourceTotalPv: Int = 0
) {
    // The same columns under the names the local provider and the reorder task use.
    var status: Int
        get() = bookStatus
        set(value) { bookStatus = value }
    var bookUpdateTime: Long
        get() = bookUpdate
        set(value) { bookUpdate = value }
    var chapterCount: Int
        get() = bookChapters
        set(value) { bookChapters = value }
    var name: String
        get() = bookName
        set(value) { bookName = value }
    var subcategory: String
        get() = subClassName
        set(value) { subClassName = value }
    var bookKey: String
        get() = tId
        set(value) { tId = value }
    val tid: String
        get() = tId
    var vertScore: Float
        get() = orderFile
        set(value) { orderFile = value }
    var horzScore: Float
        get() = order
        set(value) { order = value }
    var favTime: Long
        get() = createTime
        set(value) { createTime = value }
    var hasUpdate: Boolean
        get() = updateState
        set(value) { updateState = value }
    var syncState: Int
        get() = checked
        set(value) { checked = value }
    // What the shelf sync sends of a row: its place in the grid, its latest chapter and when it was
    // put on the shelf.
    val sortIndex: Int
        get() = order.toInt()
    val chapterId: Int
        get() = lastChapterId
    val updateTime: Long
        get() = createTime
}
