package nb

/** One reading record: a user reached chapter chapterIndex of chapterCount in a book; id is set by the database. */
data class ReadRecord(
    val id: Long?,
    val userId: Int,
    val bookId: Int,
    val chapterIndex: Int,
    val chapterCount: Int
)
