package com.dorteno.app

import androidx.lifecycle.ViewModel
import com.dorteno.app.ui.download.DownloadViewModel
import com.elritix.data.database.AppDatabase
import io.reactivex.functions.Action

/**
 * Queues [count] more chapters on the book's download task of the download screen's view model
 * (kind 1): the task, finished before, becomes downloading again with that many chapters to fetch;
 * the chapters it holds stay counted.
 */
class QueuedDownloadAction(
    private val viewModel: ViewModel,
    private val count: Int,
    private val kind: Int
) : Action {
    override fun run() {
        val model = viewModel as DownloadViewModel
        val store = model.bookRepository.coreStore
        val task = model.chapterInfo!!
        val dao = (store.databaseStore.db.target as AppDatabase).getDownloadDao()
        val statement = dao.updateProgressStatement
        val stmt = statement.acquire()
        // downloadState 1 (downloading), the chapters done, the time, the chapters to fetch; then
        // the book and the user.
        listOf(1L, task.downloadedChapters.toLong(), System.currentTimeMillis(), count.toLong(), model.bookId.toLong(), store.getBalance().toLong())
            .forEachIndexed { i, v -> stmt.bindLong(i + 1, v) }
        dao.database.beginTransaction()
        try {
            stmt.executeUpdateDelete()
            dao.database.setTransactionSuccessful()
        } finally {
            dao.database.endTransaction()
            statement.release(stmt)
        }
    }
}
