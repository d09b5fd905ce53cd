/*
 * Holds a typed, titled group of recently collected shelf books.
 */
package app.model

data class RecentCollectBook(
    val type: Int,
    val title: String,
    val subtitle: String,
    val books: List<ShelfRecentCollect>
)
