package app.model

/**
 * The top of one ranking: its books, title and id.
 */
data class TopRanking(
    val books: List<RankingBook>,
    val title: String,
    val id: Int
)
