package domain

/**
 * The book a dedicated coupon is for: its id, length, category, type and popularity.
 */
data class DedicatedBook(
    val id: String,
    val wordCount: Int,
    val category: String,
    val type: String,
    val popularity: Float,
    val name: String = "",
    /** The cover image's address. */
    val cover: String = ""
) {
    /** The id as a number, as the reader opens the book by it. */
    val bookId: Int get() = id.toIntOrNull() ?: 0
}
