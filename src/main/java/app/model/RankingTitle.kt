/*
 * Holds one ranking title entry: its id, title and subtitle.
 */
package app.model

data class RankingTitle(
    val id: Int,
    val title: String,
    val subtitle: String
)
