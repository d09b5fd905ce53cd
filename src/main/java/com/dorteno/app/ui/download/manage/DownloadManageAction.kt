/*
 * Runs one blocking data job as an RxJava Action, chosen by kind, with target and argument cast to
 * the types that kind expects. Kind 0 clears downloads for a set of book ids, and kind 1 runs a
 * ShelfUpdateRunnable for a folder name inside a Room transaction. Kind 3 publishes a book list
 * state, kind 4 runs the search dao's shared statement with a keyword, and any other kind saves a
 * trimmed search history entry. No branch switches threads itself: removeBooks runs kind 0 on the
 * io scheduler through Completable.fromAction.
 */
package com.dorteno.app.ui.download.manage

import androidx.room.EntityInsertionAdapter
import app.adapter.MultiAdapter
import com.dorteno.app.ui.library.LibraryViewModel
import com.dorteno.app.ui.reader.end.EndViewModel
import com.dorteno.app.ui.search.hint.SearchHintViewModel
import com.dorteno.app.ui.search.result.SearchViewModel
import com.elritix.data.database.AppDatabase
import com.elritix.data.database.ShelfUpdateRunnable
import com.elritix.data.search.database.AppDataBase
import group.deny.platform_google.MultiCallback
import app.model.BookInfo2
import app.result.EmptyState
import app.result.ComponentResource
import app.result.SuccessState
import io.reactivex.functions.Action
import zb.SearchHistory

class DownloadManageAction(private val kind: Int, private val target: Any, private val argument: Any) : Action {
    override fun run() {
        when (kind) {
            0 -> run {
                val bookIds = target as Set<Int>
                (argument as DownloadManageViewModel).run {
                    // An empty set does nothing. For each id, the saved chapter list is emptied
                    // first, then the store record is deleted, then the repository's download
                    // entry.
                    bookIds.forEach { bookId ->
                        repository.saveDownloadChapters(bookId, listOf())
                        repository.coreStore.run {
                            databaseStore.deleteDownload(getBalance(), bookId)
                        }
                        repository.deleteDownload(bookId)
                    }
                }
            }
            1 -> run {
                (target as LibraryViewModel).run {
                    val folderName = argument as String
                    val local = shelfRepository.coreStore
                    val store = local.databaseStore
                    val userId = local.getBalance()
                    // getBalance() supplies the user id here. runInTransaction runs the task so
                    // that its database work commits or rolls back as one unit.
                    val task = ShelfUpdateRunnable(store, userId, folderName, 1)
                    (store.db.target as AppDatabase).runInTransaction(task)
                }
            }
            3 -> run {
                (target as EndViewModel).run {
                    @Suppress("UNCHECKED_CAST")
                    val list = argument as ArrayList<BookInfo2>
                    // Zero books give EmptyState with null data, and one or more books give
                    // SuccessState carrying the list.
                    bookErrorSubject.onNext(if (list.isEmpty()) ComponentResource(EmptyState, null) else ComponentResource(SuccessState, list))
                }
            }
            4 -> run {
                (target as SearchHintViewModel).run {
                    val keyword = argument as String
                    // The dao is reached through casts on the repository's platform, then its
                    // delegate, then its database. A link of any other type throws
                    // ClassCastException.
                    val dao = (((repository.source.platform as MultiAdapter).delegate as MultiCallback).database as AppDataBase).searchDao()
                    val database = dao.database
                    database.assertNotSuspendingTransaction()
                    val statement = dao.bookStatement
                    // The acquired statement is shared by the dao and must go back through release
                    // below. The keyword fills parameter 1, the statement's first placeholder.
                    val sqlStatement = statement.acquire()
                    sqlStatement.bindString(1, keyword)
                    // The outer finally hands the shared statement back even if the transaction or
                    // the update throws. The inner finally ends the transaction whether or not it
                    // was marked successful.
                    try {
                        database.beginTransaction()
                        try {
                            sqlStatement.executeUpdateDelete()
                            database.setTransactionSuccessful()
                        } finally {
                            database.endTransaction()
                        }
                    } finally {
                        statement.release(sqlStatement)
                    }
                }
            }
            else -> run {
                (target as SearchViewModel).run {
                    val repository = searchRepository
                    // Surrounding whitespace is dropped, so "  novel " is saved as "novel".
                    val trim = (argument as String).trim()
                    val dao = (((repository.source.platform as MultiAdapter).delegate as MultiCallback).database as AppDataBase).searchDao()
                    val history = SearchHistory()
                    history.keyword = trim
                    val database = dao.database
                    database.assertNotSuspendingTransaction()
                    // Unlike kind 4, no statement is acquired here; the entity adapter binds and
                    // inserts the SearchHistory itself.
                    database.beginTransaction()
                    // The transaction is marked successful only when the insert returns normally;
                    // it always ends.
                    try {
                        @Suppress("UNCHECKED_CAST")
                        (dao.insertionAdapter as EntityInsertionAdapter<SearchHistory>).insert(history)
                        database.setTransactionSuccessful()
                    } finally {
                        database.endTransaction()
                    }
                }
            }
        }
    }
}
