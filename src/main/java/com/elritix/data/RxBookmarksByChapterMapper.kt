/*
 * Converts each BookmarkNetModel in the list to a Bookmark with BookEntityMapper.toBookmark,
 * keeping the incoming order.
 */
package com.elritix.data

import entity.BookmarkNetModel
import yb.BookEntityMapper
import app.model.Bookmark

internal object RxBookmarksByChapterMapper : (List<BookmarkNetModel>) -> List<Bookmark> {
    override fun invoke(it: List<BookmarkNetModel>): List<Bookmark> = it.map { BookEntityMapper.toBookmark(it) }
}
