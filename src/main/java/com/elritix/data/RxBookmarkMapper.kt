/*
 * Converts one bookmark model, imported under an alias, into a Bookmark with
 * BookEntityMapper.toBookmark.
 */
package com.elritix.data

import nb.BookmarkEntity as BookmarkNetModel
import yb.BookEntityMapper
import app.model.Bookmark

internal object RxBookmarkMapper : (BookmarkNetModel) -> Bookmark {
    override fun invoke(it: BookmarkNetModel): Bookmark = BookEntityMapper.toBookmark(it)
}
