package domain

/**
 * A book's rating: whether the user has rated it, the score, when it was rated, and how the ratings split.
 */
data class ScoreInfo(
    val scored: Boolean,
    val score: Float,
    val scoreTime: Long,
    val detail: ScoreDetail
)
