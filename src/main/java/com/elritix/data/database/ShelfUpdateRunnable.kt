package com.elritix.data.database

/**
 * Takes the books of payload (a Set of Numbers) off the user's shelf; kind is kept as the callers
 * pass it (2). Another payload fails the cast when the runnable runs.
 */
class ShelfUpdateRunnable(
    private val provider: LocalProvider,
    private val userId: Int,
    private val payload: Any,
    private val kind: Int
) : Runnable {

    /**
     * Builds the book-id form, which always uses kind 2.
     */
    constructor(bookIds: Set<*>, provider: LocalProvider, userId: Int) : this(provider, userId, bookIds, 2)

    override fun run() {
        // Every caller builds the book-id form (kind 2); the other kinds' branches stand in
        // ShelfUpdateRunnableLibraryParts.kt.
        @Suppress("UNCHECKED_CAST")
        (payload as Set<Number>).forEach { bookId ->
            val id = bookId.toInt()
            // Each id gets a read position of 1 before its shelf order is updated.
            provider.saveReadPosition(userId, id, 1)
            // The book's shelf row is deleted (the statement binds the book id, then the user id).
            (provider.db.target as AppDatabase).getBookShelfDao().updateOrderValue(userId, id)
        }
    }
}
