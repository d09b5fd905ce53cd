/*
 * Pairs an untyped list with an integer position id.
 */
package app.model

data class BookDetailTodayBook(
    val list: ArrayList<Any>,
    val posId: Int
)
