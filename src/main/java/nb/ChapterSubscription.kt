package nb

/**
 * A chapter a user has bought; chapterId 0 with wholeBook true stands for the whole book.
 */
data class ChapterSubscription(
    val userId: Int,
    val chapterId: Int,
    val bookId: Int,
    val wholeBook: Boolean
)
