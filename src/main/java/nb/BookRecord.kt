package nb

/**
 * One row of the library table: a user's record of a book (chapter and position reached, when it
 * was read, favourite, auto-purchase and given flags, when it was added, its badge and the book's
 * first chapter). A book the user has no record of gets one with only its id.
 */
data class BookRecord(
    var bookId: Int = 0,
    var chapterId: Int = 0,
    var chapterPosition: Int = 0,
    var indexPosition: Int = 0,
    var chapterTitle: String = "",
    var readTime: Long = 0,
    var favorite: Boolean = false,
    var autoSubscribe: Boolean = false,
    var favTime: Long = 0,
    var isGive: Int = 0,
    var uid: Int = 0,
    var badgeText: String = "",
    var badgeColor: String = "",
    var firstChapterId: Int = 0
) {
    // The names the shelf sync tasks use for the same columns: the chapter index is indexPosition,
    // a book on the shelf is a favourite, its shelf order is favTime and its shelf status isGive,
    // and the shelf's tag and link are kept as the badge text and colour.
    var chapterIndex: Int
        get() = indexPosition
        set(value) { indexPosition = value }
    var inShelf: Boolean
        get() = favorite
        set(value) { favorite = value }
    var shelfOrder: Long
        get() = favTime
        set(value) { favTime = value }
    var shelfStatus: Int
        get() = isGive
        set(value) { isGive = value }
    var userId: Int
        get() = uid
        set(value) { uid = value }
    var shelfTag: String
        get() = badgeText
        set(value) { badgeText = value }
    var shelfLink: String
        get() = badgeColor
        set(value) { badgeColor = value }
}
