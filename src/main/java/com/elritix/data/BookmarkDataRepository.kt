package com.elritix.data

import sa.Bookmark
import u2.ModelMapper
import ub.Flowable

class BookmarkDataRepository(private val providers: CoreStore) {

    fun deleteBookmark(id: Int) {
        val bookmarkDao = providers.local.database.db.bookmarkDao()
        bookmarkDao.deleteBookmark(id)
    }

    /**
     * The row is stored under the current user id, so rxBookmarks only returns it when given that
     * same id.
     */
    fun addBookmark(bookId: Int, chapterId: Int, position: Int) {
        providers.local.database.db.bookmarkDao()
            .insertBookmark(bookId, chapterId, position, providers.currentUserId())
    }

    fun getBookmarks(bookId: Int, chapterId: Int, limit: Int): List<Bookmark> {
        return providers.local.database.db.bookmarkDao().getBookmarks(bookId, chapterId, limit)
            .map { ModelMapper.toBookmark(it) }
    }

    /**
     * Each emission from the DAO is mapped as a whole list.
     */
    fun rxBookmarks(userId: Int, bookId: Int): Flowable<List<Bookmark>> {
        return providers.local.database.db.bookmarkDao().observeBookmarks(userId, bookId)
            .map { list -> list.map { ModelMapper.toBookmark(it) } }
    }
}
