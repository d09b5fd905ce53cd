/*
 * Combines the converted book with reading-progress data taken from the history record into one
 * BookBundle.
 */
package com.elritix.data

import yb.BookEntityMapper
import app.model.BookBundle
import app.model.BookExtension2
import entity.HistoryBookModel

/**
 * The extension's id comes from the nested book, and only an update flag of 1 becomes true; other
 * fields pass through positionally.
 */
internal val HistoryBookMapper =
    { history: HistoryBookModel ->
        BookBundle(
            book = BookEntityMapper.toBook(history.book),
            extension = BookExtension2(
                history.book.id,
                history.chapterId,
                history.chapterPosition,
                history.indexPosition,
                history.chapterTitle,
                history.readTime,
                history.favorite,
                history.autoSubscribe,
                history.lastChapterId,
                history.updateFlag == 1,
                history.label,
                history.remark
            )
        )
    }
