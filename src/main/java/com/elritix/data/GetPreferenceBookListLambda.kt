/*
 * Converts a PreferenceBookListModel into a PreferenceBookList: books go through toBook, acts go
 * through toActAll, free books are built field by field, and page, total and tags pass through.
 */
package com.elritix.data

import app.mapper.toActAll
import app.mapper.toBook
import app.model.BookCoverRef
import model.FreeBook
import model.PreferenceBookList
import com.elritix.data.network.model.PreferenceBookListModel

object GetPreferenceBookListLambda : (PreferenceBookListModel) -> PreferenceBookList {
    override fun invoke(ret: PreferenceBookListModel) = PreferenceBookList(
        ret.books.map { it.toBook() },
        ret.freeBooks.map {
            // A null cover gives a null BookCoverRef; otherwise only its url is kept.
            FreeBook(
                it.cover?.let { c -> BookCoverRef(c.url) },
                it.id,
                it.title,
                it.price,
                it.endTime,
                it.author,
                it.joinTime,
                it.status,
                it.rank,
                it.updateTime
            )
        },
        ret.acts.map { it.toActAll() },
        ret.page,
        ret.total,
        ret.tags
    )
}
