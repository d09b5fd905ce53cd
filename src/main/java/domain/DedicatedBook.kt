package domain

/**
 * The book a dedicated coupon is for: its id, length, category, type and popularity.
 */
data class DedicatedBook(
    val id: String,
    val wordCount: Int,
    val category: String,
    val type: String,
    val popularity: Float
)
