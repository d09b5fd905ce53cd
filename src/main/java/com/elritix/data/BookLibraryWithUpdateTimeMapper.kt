/*
 * Builds bundles from shelf rows like the library mapper, but takes bookId from the book's id
 * field, stores favorite as isShelf and turns a giveState of 1 into hasWithdrawal.
 */
package com.elritix.data

import app.db.toBook
import app.model.BookBundle
import app.model.BookExtension2
import com.elritix.data.entity.BookShelfEntity

private object BookLibraryWithUpdateTimeMapper : (List<BookShelfEntity>) -> List<BookBundle> {
    override fun invoke(entity: List<BookShelfEntity>): List<BookBundle> {
        // No row is filtered out, so rows with chapterId 0 stay in the list, in input order.
        return entity.map { h ->
            BookBundle(
                h.book.toBook(),
                BookExtension2(
                    bookId = h.book.id,
                    chapterId = h.chapterId,
                    chapterPosition = h.chapterPosition,
                    indexPosition = h.indexPosition,
                    chapterTitle = h.chapterTitle,
                    readTime = h.readTime,
                    isShelf = h.favorite,
                    autoSubscribe = h.autoSubscribe,
                    userId = h.userId,
                    hasWithdrawal = h.giveState == 1,
                    badgeText = h.badgeText,
                    badgeColor = h.badgeColor
                )
            )
        }
    }
}
