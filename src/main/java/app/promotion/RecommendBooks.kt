/*
 * Holds a named group of RecommendBook items with its position, cover and deep-link fields.
 */
package app.promotion

data class RecommendBooks(
    val name: String,
    val posType: Int,
    val posId: Int,
    val bookCover: String,
    val tjNum: Int,
    val deepLink: String,
    val data: ArrayList<RecommendBook>
)
