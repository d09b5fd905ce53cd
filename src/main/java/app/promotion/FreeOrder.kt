/*
 * Groups a list of FreeOrderChapter items with one EventInfo and one RecommendBooks.
 */
package app.promotion

data class FreeOrder(
    val chapterList: ArrayList<FreeOrderChapter>,
    val eventInfo: EventInfo,
    val recommendBooks: RecommendBooks
)
