package app.model

/**
 * A book with the reader's state of it (chapter and position read, shelf and auto-purchase flags).
 * A book loaded on its own gets an empty state: nothing read yet, off the shelf.
 */
data class BookBundle(
    val book: Book,
    val extension: BookExtension2 = BookExtension2(
        book.id, 0, 0, 0, "", 0L, false, false, null, badgeText = "", badgeColor = ""
    )
)
