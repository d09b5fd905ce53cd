/*
 * Maps stored extension rows for one book into extension models. An empty input is never passed
 * through, so callers always get at least one element.
 */
package com.elritix.data

import app.db.toBookExtension
import app.model.BookExtension2
import com.elritix.data.entity.BookExtensionEntity

private class BookExtension2ListMapper(
    private val bookId: Int,
    private val repository: BookDataRepository
) : (List<BookExtensionEntity>) -> List<BookExtension2> {
    override fun invoke(list: List<BookExtensionEntity>): List<BookExtension2> {
        // The placeholder starts at chapter 0 with no shelf or auto-subscribe flag and empty badge
        // strings, and it takes userId from coreStore.getBalance() at call time.
        return if (list.isEmpty()) {
            // No stored extension yet: hand out an empty one for the current user.
            return listOf(
                BookExtension2(
                    bookId = bookId,
                    chapterId = 0,
                    chapterPosition = 0,
                    indexPosition = 0,
                    chapterTitle = "",
                    readTime = 0L,
                    isShelf = false,
                    autoSubscribe = false,
                    userId = repository.coreStore.getBalance(),
                    badgeText = "",
                    badgeColor = ""
                )
            )
        } else {
            list.map { it.toBookExtension() }
        }
    }
}
