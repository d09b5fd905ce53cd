package app.model

/**
 * A book related to the one just finished, shown on the book's end page.
 */
data class BookEndRelation(
    val id: Int,
    val author: String,
    val lastChapterId: Int,
    val title: String,
    val cover: String,
    val score: Float,
    val category: String,
    val description: String
)
