/*
 * Runs BookEntityMapper.toBookmark over every list element, returning one Bookmark per input item.
 */
package com.elritix.data

import entity.BookmarkNetModel
import yb.BookEntityMapper
import app.model.Bookmark

internal object RxBookmarksByUserMapper : (List<BookmarkNetModel>) -> List<Bookmark> {
    override fun invoke(it: List<BookmarkNetModel>) = it.map { BookEntityMapper.toBookmark(it) }
}
