/*
 * Reads and writes go through the bookmark DAO of the app database; getBookmarks returns mapped
 * entities directly, while rxBookmarks maps every list the DAO stream emits into Bookmark models.
 */
package com.elritix.data

import app.model.Bookmark
import yb.BookEntityMapper
import com.elritix.data.database.AppDatabase
import io.reactivex.Flowable

class BookmarkDataRepository(private val providers: CoreStore) {

    fun deleteBookmark(id: Int) {
        // The unchecked cast throws ClassCastException if the store's target is not an
        // AppDatabase; every method here repeats it.
        val bookmarkDao = (providers.databaseStore.db.target as AppDatabase).bookmarkDao()
        bookmarkDao.deleteBookmark(id)
    }

    /**
     * The fourth stored value comes from providers.getBalance() at call time, not from the caller.
     */
    fun addBookmark(bookId: Int, chapterId: Int, position: Int) {
        (providers.databaseStore.db.target as AppDatabase).bookmarkDao()
            .insertBookmark(bookId, chapterId, position, providers.getBalance())
    }

    fun getBookmarks(bookId: Int, chapterId: Int, limit: Int): List<Bookmark> {
        return (providers.databaseStore.db.target as AppDatabase).bookmarkDao().getBookmarks(bookId, chapterId, limit)
            .map { BookEntityMapper.toBookmark(it) }
    }

    fun rxBookmarks(userId: Int, bookId: Int): Flowable<List<Bookmark>> {
        return (providers.databaseStore.db.target as AppDatabase).bookmarkDao().observeBookmarks(userId, bookId)
            .map { list -> list.map { BookEntityMapper.toBookmark(it) } }
    }
}
