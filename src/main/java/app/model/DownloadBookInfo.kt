package app.model

import com.elritix.domain.model.Image

/**
 * A book of the download list: status 0 when all its chapters are downloaded, 1 while they wait,
 * any other value while downloading; with the chapters done and still pending.
 */
data class DownloadBookInfo(
    val id: Int,
    val bookId: Int,
    val name: String,
    val subclass: String,
    val image: Image?,
    val status: Int,
    val downloadedChapters: Int,
    val pendingChapters: Int,
    val updateTime: Long,
    val position: Int
)
