/*
 * Holds one recommended book's id, name, cover Image and trace id string.
 */
package app.promotion

import com.elritix.domain.model.Image

data class RecommendBook(
    val bookId: Int,
    val bookName: String,
    val bookCover: Image,
    val traceId: String
)
