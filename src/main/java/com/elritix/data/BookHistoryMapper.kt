/*
 * Builds bundles of book and reading state from shelf rows, copying every reading field into the
 * extension and dropping rows that were never opened.
 */
package com.elritix.data

import app.db.toBook
import app.model.BookBundle
import app.model.BookExtension2
import com.elritix.data.entity.BookShelfEntity

internal object BookHistoryMapper : (List<BookShelfEntity>) -> List<BookBundle> {
    override fun invoke(entity: List<BookShelfEntity>): List<BookBundle> {
        // isGive is true only when giveState equals 1. The filter runs after mapping, so a row
        // with chapterId 0 is built and then discarded, and an empty input gives an empty list.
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
        }.filter { bundle ->
            // Only books that have actually been read.
            bundle.extension.chapterId != 0
        }
    }
}
