/*
 * Describes one shelved book with times, last chapter and a nullable cover; equality compares
 * every field, including the cover.
 */
package app.model

import com.elritix.domain.model.Image

data class CloudShelf(
    val bookId: Int,
    val favTime: Long,
    val bookName: String,
    val bookUpdate: Long,
    val lastChapterId: Int,
    val lastChapterTitle: String,
    val cover: Image?,
    val isGive : Boolean,
    val status: Int,
    val subclassName:String
)
