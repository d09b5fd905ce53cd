/*
 * Bundles a UserScoreInfo value with a float book score and a comment count.
 */
package app.model

data class BookDetailScoreInfo(
    val scoreBean: UserScoreInfo,
    val bookScore: Float,
    val commentNum: Int
)
