/*
 * Performs one of two writes when run as an RxJava Action, chosen by kind. Kind 0 builds a
 * download record for the view model's current book from the Book payload and inserts it into the
 * download table within a transaction. Any other kind stores the map payload as JSON in MMKV,
 * keyed by index and position. The second constructor always selects the map case, since its kind
 * 2 falls to the else branch.
 */
package com.dorteno.app.ui.download

import io.reactivex.functions.Action

import androidx.lifecycle.ViewModel
import com.elritix.data.BookDataRepository
import com.elritix.data.database.AppDatabase
import com.tencent.mmkv.MMKV
import org.json.JSONObject
import nb.BookCover
import nb.DownloadBook
import app.model.Book
import app.model.DownloadBookInfo

class DownloadTask : Action {
    /**
     * 0 selects the database insert; any other value selects the MMKV write, which casts owner to
     * BookDataRepository and payload to a map.
     */
    val kind: Int
    val owner: Any?
    val payload: Any?
    val index: Int
    val position: Int

    constructor(viewModel: ViewModel, payload: Any?, index: Int, position: Int, kind: Int) {
        this.kind = kind
        this.owner = viewModel
        this.payload = payload
        this.index = index
        this.position = position
    }

    constructor(repository: BookDataRepository, index: Int, position: Int, data: Map<*, *>) {
        this.kind = 2
        this.owner = repository
        this.index = index
        this.position = position
        this.payload = data
    }

    override fun run() {
        when (kind) {
            0 -> {
                val viewModel = owner as DownloadViewModel
                val book = payload as Book
                val bookName = book.name
                val currentTimeMillis = System.currentTimeMillis()
                val bookId = viewModel.bookId
                val subClassName = book.subcategory
                val cover = book.cover
                val download = DownloadBookInfo(0, bookId, bookName, subClassName, cover, 1, 0, index, currentTimeMillis, position)
                val dataSource = viewModel.bookRepository.coreStore
                val localProvider = dataSource.databaseStore
                // The value returned by getBalance is what gets bound to the userId column.
                val userId = dataSource.getBalance()
                // Without a cover, bookCover is null and the vert and horz columns are bound as
                // null.
                val bookCover = if (cover != null) BookCover(cover.vert, cover.horz) else null
                val downloadEntity =
                    DownloadBook(userId, bookId, bookName, subClassName, bookCover, 1, 0, index, currentTimeMillis, position)
                // Inserts the download record inside a database transaction
                val dao = (localProvider.db.target as AppDatabase).getDownloadDao()
                val database = dao.database
                database.assertNotSuspendingTransaction()
                // If execSQL throws, endTransaction in finally ends the transaction without it
                // being marked successful, so the write is rolled back.
                database.beginTransaction()
                try {
                    // Insert or replace turns a conflict on a unique key into a replacement
                    // instead of an error; the bound values follow the listed column order.
                    database.openHelper.writableDatabase.execSQL(
                        "insert or replace into download (userId, bookId, bookName, subClassName, vert, horz, downloadState, downloadedChapterNum, chapterId, updateTime, downloadingChapterNum) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                        arrayOf<Any?>(
                            downloadEntity.userId, downloadEntity.bookId, downloadEntity.bookName, downloadEntity.subClassName,
                            downloadEntity.cover?.vert, downloadEntity.cover?.horz, downloadEntity.downloadState,
                            downloadEntity.downloadedChapterNum, downloadEntity.chapterId, downloadEntity.updateTime,
                            downloadEntity.downloadingChapterNum
                        )
                    )
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            }
            else -> {
                val repository = owner as BookDataRepository
                // With index 12 and position 3, the JSON goes to store book:12:chapter:proofread
                // under key 3, replacing any earlier value for that key.
                val data = payload as Map<*, *>
                val currentTimeMillis = System.currentTimeMillis()
                val userId = repository.coreStore.getBalance()
                // The else branch saves the map with the current time and user id, under the book
                // (index) and chapter (position) it belongs to.
                MMKV.mmkvWithID("book:$index:chapter:proofread").encode(
                    position.toString(),
                    JSONObject().put("marks", JSONObject(data)).put("time", currentTimeMillis).put("user_id", userId).toString()
                )
            }
        }
    }
}
