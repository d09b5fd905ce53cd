package nb

/** A book's stored cover: the vertical and horizontal image urls (columns vert and horz). */
data class BookCover(
    val vert: String?,
    val horz: String?
)
