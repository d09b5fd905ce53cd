/*
 * Describes a recommended book list; its cover Image may be null, and totalPv is text.
 */
package app.model

import com.elritix.domain.model.Image

data class RecommendBookList(
      val id: Int,
    val title: String,
    val subclassName: List<Any>,
    val cover: Image?,
    val sourceTotalPv: Int,
        val totalPv: String,
    val bookListViewCount: Int,
    val type: Int
)
