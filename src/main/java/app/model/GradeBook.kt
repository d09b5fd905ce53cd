package app.model

import com.elritix.domain.model.Image

/** A book the server recommends for the reader's library, with the group it was picked from. */
data class GradeBook(
    val bookId: Int,
    val type: Int,
    val name: String,
    val intro: String,
    val cover: Image?,
    val label: String,
    val tag: String
)
