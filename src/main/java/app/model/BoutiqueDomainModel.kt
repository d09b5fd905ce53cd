/*
 * A boutique section under one id and title, with its items and its books.
 */
package app.model

data class BoutiqueDomainModel(
    val id: Int,
    val title: String,
    val items: List<BoutiqueListItemModel>,
    val books: List<Book>
)
