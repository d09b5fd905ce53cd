/*
 * Holds one recommended book's id, texts, author name, optional cover, category and tag.
 */
package app.model

import com.elritix.domain.model.Image

data class Recommend2Book(
    val bookId: Int,
    val name: String,
    val intro: String,
    val authorName: String,
    val cover: Image?,
    val category: String,
    val tag: String
)
