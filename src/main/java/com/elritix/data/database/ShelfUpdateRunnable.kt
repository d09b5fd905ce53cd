package com.elritix.data.database

/**
 * The type of payload depends on kind: a List for 0, a String for 1, and a Set of Numbers for any
 * other value. A mismatch fails the cast when the runnable runs.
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
        when (kind) {
            0 -> {
                invokeShelfMigration(provider, userId, payload as List<*>)
            }
            1 -> {
                provider.db.value.getFolderBookDao().updateBookName(userId, payload as String)
            }
            else -> {
                (payload as Set<Number>).forEach { bookId ->
                    val id = bookId.toInt()
                    // Each id gets a read position of 1 before its shelf order is updated.
                    provider.saveReadPosition(userId, id, 1)
                    provider.db.value.getFolderBookDao().updateShelfOrder(userId, id)
                }
            }
        }
    }
}
