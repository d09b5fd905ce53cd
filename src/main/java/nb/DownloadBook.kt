package nb

/**
 * One row of the download table: a user's book being downloaded, its state, the chapters done and
 * still downloading, the chapter reached and when it last changed.
 */
data class DownloadBook(
    val userId: Int,
    val bookId: Int,
    val bookName: String,
    val subClassName: String,
    val cover: BookCover?,
    val downloadState: Int,
    val downloadedChapterNum: Int,
    val chapterId: Int,
    val updateTime: Long,
    val downloadingChapterNum: Int
)
