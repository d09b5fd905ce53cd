/*
 * Builds a CommentListData page of LimitedFreeBook items from the pagination model, passes page,
 * lastId, token and total through, and leaves the last field null.
 */
package com.elritix.data

import app.model.CommentListData
import model.LimitedFreeBook
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.LimitedFreeBookModel

object GetLimitedFreeBooksLambda : (PaginationModel<LimitedFreeBookModel>) -> CommentListData {
    override fun invoke(ret: PaginationModel<LimitedFreeBookModel>) = CommentListData(
        ret.items.map {
            // A missing cover becomes an empty URL string, not null.
            LimitedFreeBook(
                it.id,
                it.endTime,
                it.title,
                it.cover?.url ?: "",
                it.author,
                it.chapterCount,
                it.wordCount,
                it.status,
                it.tag,
                it.joinTime,
                it.score
            )
        },
        ret.page,
        ret.lastId,
        ret.token,
        ret.total,
        null
    )
}
