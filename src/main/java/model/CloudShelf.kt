package model

import nb.BookCover

/**
 * One book of the user's cloud shelf, as the shelf sync stores it: the book's details and update
 * time (seconds), and its place on the shelf (order, the time it was added; status, the given
 * flag; tag and link, its badge text and colour).
 */
data class CloudShelf(
    val bookId: Int,
    val name: String,
    val chapterCount: Int,
    val cover: BookCover?,
    val lastChapterId: Int,
    val lastChapterTitle: String,
    val updateTime: Long,
    val order: Long,
    val status: Int,
    val tag: String,
    val link: String
)
