package model

/**
 * One chapter unlock of a book, with the coins and vouchers paid and its time in seconds; a chapter
 * bought in a batch carries the batch id and shows the batch log button.
 */
data class ChapterSubscribeRecord(
    val bookId: Int,
    val batchId: Int,
    val title: String,
    val coins: Int,
    val vouchers: Int,
    val time: Long,
    val hasBatchLog: Boolean
)
