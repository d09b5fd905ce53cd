/*
 * Holds one chapter's book and chapter ids, cover Image, names, status and two Long times.
 */
package app.promotion

import com.elritix.domain.model.Image

data class FreeOrderChapter(
    val bookId: Int,
    val chapterId: Int,
    val bookCover: Image,
    val bookName: String,
    val chapterTitle: String,
    val status: String,
    val endTime: Long,
    val countDown: Long
)
