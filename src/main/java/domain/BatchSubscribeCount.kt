package domain

/**
 * The batch purchase choices of a book.
 */
data class BatchSubscribeCount(
    val total: Int,
    val items: List<BatchSubscribeItem>
)
