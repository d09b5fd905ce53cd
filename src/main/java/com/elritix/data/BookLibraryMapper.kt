/*
 * Builds bundles of book and reading state from shelf rows one to one. Unlike the history mapper,
 * it keeps rows whose chapterId is 0.
 */
package com.elritix.data

import app.db.toBook
import app.model.BookBundle
import app.model.BookExtension2
import com.elritix.data.entity.BookShelfEntity

private object BookLibraryMapper : (List<BookShelfEntity>) -> List<BookBundle> {
    override fun invoke(entity: List<BookShelfEntity>): List<BookBundle> {
        // isGive is true only for a giveState of 1. Output order and size match the input, so
        // three rows give three bundles.
        return entity.map { h ->
            BookBundle(
                h.book.toBook(),
                BookExtension2(
                    bookId = h.book.bookId,
                    chapterId = h.chapterId,
                    chapterPosition = h.chapterPosition,
                    indexPosition = h.indexPosition,
                    chapterTitle = h.chapterTitle,
                    readTime = h.readTime,
                    favorite = h.favorite,
                    autoSubscribe = h.autoSubscribe,
                    userId = h.userId,
                    isGive = h.giveState == 1,
                    badgeText = h.badgeText,
                    badgeColor = h.badgeColor
                )
            )
        }
    }
}
