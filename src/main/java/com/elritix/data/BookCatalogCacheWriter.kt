/*
 * Stores a freshly loaded book catalog in four steps, run in order on the calling thread. It
 * updates the book row with the chapter count, last chapter and update time, and points the user's
 * chapter record at the first chapter, creating it if absent. It then writes the catalog JSON to a
 * per-book cache. Finally it walks the cached chapter list, dropping chapter details whose version
 * is stale and rewriting prev/next links that no longer match the list order. Each database update
 * runs a prepared statement inside its own transaction.
 */
package com.elritix.data

import com.squareup.moshi.JsonAdapter
import com.elritix.data.cache.CacheClient
import com.elritix.data.database.AppDatabase
import com.elritix.data.network.model.ChapterDetailModel
import com.elritix.data.network.model.ChapterDetailModelJsonAdapter
import com.elritix.data.network.model.SimpleBookCatalogModel
import com.elritix.data.network.model.SimpleBookCatalogModelJsonAdapter
import entity.ChapterEntity
import local.BookDao_Impl

internal class BookCatalogCacheWriter(private val repository: BookDataRepository, private val bookId: Int) : (SimpleBookCatalogModel) -> Unit {
    override fun invoke(model: SimpleBookCatalogModel) = with(repository.coreStore) {
        // Store the catalog size and its latest chapter on the book row
        val lastChapter = model.chapters.lastOrNull()
        // An empty catalog stores 0 as the last chapter id and an empty title.
        val lastChapterId = lastChapter?.id ?: 0
        val lastChapterTitle = lastChapter?.title ?: ""
        val bookDao = (databaseStore.db.target as AppDatabase).bookDao() as BookDao_Impl
        // The update time is in whole seconds, so 5,250 ms becomes 5.
        val updateTime = System.currentTimeMillis() / 1_000L
        val bookDb = bookDao.db
        // Checks that no suspending transaction is active before this blocking update.
        bookDb.assertNotSuspendingTransaction()
        val catalogStatement = bookDao.updateCatalogStatement
        val bookStatement = catalogStatement.acquire()
        // Bind indexes 1 to 5 must match the placeholder order of updateCatalogStatement.
        bookStatement.bindLong(1, model.chapterCount.toLong())
        bookStatement.bindLong(2, lastChapterId.toLong())
        bookStatement.bindString(3, lastChapterTitle)
        bookStatement.bindLong(4, updateTime)
        bookStatement.bindLong(5, bookId.toLong())
        // The outer finally releases the statement back to its pool even when the transaction
        // throws.
        try {
            bookDb.beginTransaction()
            try {
                bookStatement.executeUpdateDelete()
                // Without this call, endTransaction rolls the update back.
                bookDb.setTransactionSuccessful()
            } finally {
                bookDb.endTransaction()
            }
        } finally {
            catalogStatement.release(bookStatement)
        }

        // Point the stored chapter record at the first chapter, creating the record when missing
        val firstChapterId = model.chapters.firstOrNull()?.id ?: 0
        // getBalance() serves as the user key for the chapter record, the same as in the lookup
        // below.
        val userId = getBalance()
        val chapterDao = (databaseStore.db.target as AppDatabase).chapterDao()
        // Updates the record when this user and book already have one, otherwise inserts it. An
        // empty catalog writes 0 as the chapter id.
        if (chapterDao.getChapter(userId, bookId) != null) {
            val chapterDb = chapterDao.db
            chapterDb.assertNotSuspendingTransaction()
            val chapterStatement = chapterDao.updateChapterStatement
            val statement = chapterStatement.acquire()
            statement.bindLong(1, firstChapterId.toLong())
            statement.bindLong(2, bookId.toLong())
            try {
                chapterDb.beginTransaction()
                try {
                    statement.executeUpdateDelete()
                    chapterDb.setTransactionSuccessful()
                } finally {
                    chapterDb.endTransaction()
                }
            } finally {
                chapterStatement.release(statement)
            }
        } else {
            chapterDao.insert(ChapterEntity(bookId = bookId, userId = userId, chapterId = firstChapterId))
        }

        // Cache the catalog itself
        val catalogCache = CacheClient.openCatalogStore(bookId)
        // Serialized with the cache's Moshi instance and stored under the book id as the key, for
        // example "42".
        val catalogJson = SimpleBookCatalogModelJsonAdapter(cacheStore.cache.moshi()).toJson(model)
        catalogCache.encode(bookId.toString(), catalogJson)

        // Drop outdated chapter details and refresh their neighbour links
        val chapters = cacheStore.getChapters(bookId) ?: emptyList()
        val size = chapters.size
        val chapterCache = CacheClient.openChapterStore(bookId)
        val adapter: JsonAdapter<ChapterDetailModel> = ChapterDetailModelJsonAdapter(cacheStore.cache.moshi())
        for (index in 0 until size) {
            val chapter = chapters[index]
            // Chapters with no cached detail, or whose JSON parses to null, are skipped.
            val json = chapterCache.decodeString(chapter.id.toString()) ?: continue
            val detail = adapter.fromJson(json) ?: continue
            // A version mismatch marks the detail as stale, so it is removed rather than patched.
            if (detail.version != chapter.version) {
                chapterCache.remove(chapter.id.toString())
            } else {
                // Neighbours follow list order: with 3 chapters, index 0 has no prev and index 2
                // has no next.
                val prev = if (index > 0) chapters[index - 1] else null
                val next = if (index < chapters.size - 1) chapters[index + 1] else null
                // Leaves the entry untouched when both stored links already match, which avoids a
                // needless re-encode.
                if (detail.prevChapter?.id == prev?.id && detail.nextChapter?.id == next?.id) {
                    continue
                }
                // The new links carry only the neighbouring chapter's id, title and vip.
                val updated = adapter.toJson(
                    detail.copy(
                        prevChapter = prev?.let { ChapterDetailModel(it.id, it.title, it.vip) },
                        nextChapter = next?.let { ChapterDetailModel(it.id, it.title, it.vip) },
                    )
                )
                chapterCache.encode(chapter.id.toString(), updated)
            }
        }
    }
}
