package app.model

import com.elritix.domain.model.Image
import model.EndPageChapter

/**
 * A book as a book's end page shows it: the book read or one recommended after it, with its first chapters and its tags.
 */
data class BookInfo2(
    val id: Int,
    val name: String,
    val author: String,
    val authorId: Int,
    val categoryId: Int,
    val category: String,
    val subCategory: String,
    val status: Int,
    val chapterCount: Int,
    val lastChapterName: String,
    val updateTime: Long,
    val introTag: String,
    val subTitle: String,
    val language: String,
    val wordCount: Int,
    val cover: Image?,
    val favorites: Int,
    val readCount: Int,
    val rank: Int,
    val authorNote: String,
    val intro: String,
    val chapters: List<EndPageChapter>,
    val rating: Float,
    val summary: String,
    val tags: List<String>,
    /** The recommendation this book was offered under, which the end page's sensors report. */
    val recommendId: Int = 0,
    /** The chapter that reading this book goes on from, after the chapters shown here. */
    val continueChapterId: Int = 0
) {
    /** The book's id, as the end page's models key it. */
    val bookId: Int get() = id

    /** True for the recommendation picked on the end page; read-now opens that one. */
    var selected: Boolean = false
}
