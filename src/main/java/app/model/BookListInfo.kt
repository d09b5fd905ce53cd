/*
 * A book list with its userId, title, intro, and collect and book counts.
 */
package app.model

data class BookListInfo(
    val id: Int,
    val userId: Int,
    val title: String,
    val intro: String,
    val collectCount: Int,
    val bookCount: Int
)
