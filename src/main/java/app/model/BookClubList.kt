/*
 * A book club's lists, each held as a ListDetail.
 */
package app.model

data class BookClubList(
    val lists: List<ListDetail>
)
