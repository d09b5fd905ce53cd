package app.model

import com.elritix.domain.model.Image

data class SearchBook(
    val bookId: Int,
    val sectionId: Int,
    val name: String,
    val intro: String,
    val authorName: String,
    val subcategory: String,
    val category: String,
    val tags: String,
    val status: Int,
    val wordCount: Int,
    val lastChapter: Int,
    val updateTime: Long,
    val cover: Image?,
    val score: Float,
    val badge: String,
    /** The recommendation trace of the book; search results carry none. */
    val traceId: String = ""
) {
    /** The name the tag book list's rows use for bookId. */
    val id: Int get() = bookId
}
