package app.model

/**
 * The user's side of a book's rating: whether the rating row shows, the user's own score, how
 * many ratings the book has, and how they split.
 */
data class UserScoreInfo(
    val isShowScoreFlag: Boolean,
    val userScoreNum: Int,
    val scoreCount: Int,
    val scoreCondition: ScoreInfo
)
