/*
 * Holds a total count alongside a list of ranking books.
 */
package app.model

data class RankingBookList(
    val total: Int,
    val books: List<RankingBook>
)
