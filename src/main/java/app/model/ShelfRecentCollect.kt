/*
 * Holds one book's shelf-row data: ids, text, status, cover, score, last chapter, word count, tag
 * and update time.
 */
package app.model

import com.elritix.domain.model.Image

data class ShelfRecentCollect(
    val bookId: Int,
    val sectionId: Int,
    val chapterCount: Int,
    val name: String,
    val intro: String,
    val status: Int,
    val category: String,
    val authorName: String,
    val cover: Image?,
    val score: Float,
    val lastChapterTitle: String,
    val wordCount: Int,
    val tag: String,
    val updateTime: Long
)
