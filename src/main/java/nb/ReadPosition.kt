package nb

/** The position reached in a chapter, and the chapter's size, as the reader saves it. */
class ReadPosition {
    var chapterId: Int = 0
    var position: Int = 0
    var size: Int = 0
}
