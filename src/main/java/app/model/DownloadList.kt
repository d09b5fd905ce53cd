package app.model

/**
 * The chapter download offers of a book: how many chapters it has, how many are downloaded, and
 * each offer (the user marks which to download).
 */
data class DownloadList(
    val bookId: Int,
    val chapterCount: Int,
    val downloadCount: Int,
    val items: List<ChapterDownloadItem>
)
