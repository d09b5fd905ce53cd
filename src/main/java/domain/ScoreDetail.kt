package domain

/**
 * How many readers rated the book well, middling and badly.
 */
data class ScoreDetail(
    val positiveCount: Int,
    val neutralCount: Int,
    val negativeCount: Int
)
