/*
 * Maps a list of BookmarkNetModel to Bookmarks one by one through BookEntityMapper.toBookmark,
 * with order preserved.
 */
package com.elritix.data

import entity.BookmarkNetModel
import yb.BookEntityMapper
import app.model.Bookmark

internal object RxBookmarksMapper : (List<BookmarkNetModel>) -> List<Bookmark> {
    override fun invoke(it: List<BookmarkNetModel>): List<Bookmark> = it.map { BookEntityMapper.toBookmark(it) }
}
