package app.model

/**
 * The fans ranking of a book: the count, the user's own rank and the rewards.
 */
data class BookRewardRanking(
    val totalCount: Int,
    val myRank: Int,
    val rewards: List<CommentItem>
)
