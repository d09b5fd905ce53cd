package app.model

/** A book of the book detail pager: its vertical cover (empty when it has none) and its id. */
data class RecommendBook(
    val coverVert: String,
    val bookId: Int
) {
    /** The cover under the name the pager's adapter loads it by. */
    val cover: String
        get() = coverVert
}
