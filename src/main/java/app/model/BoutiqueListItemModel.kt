/*
 * One item of a boutique section, pointing to a book by bookId; its cover is nullable, so callers
 * must handle a missing image.
 */
package app.model

import com.elritix.domain.model.Image

data class BoutiqueListItemModel(
    val id: Int,
    val title: String,
    val intro: String,
    val author: String,
    val bookId: Int,
    val category: String,
    val status: Int,
    val wordCount: Int,
    val tag: String,
    val link: String,
    val badge: String,
    val sectionId: Int,
    val readCount: Int,
    val cover: Image?
)
