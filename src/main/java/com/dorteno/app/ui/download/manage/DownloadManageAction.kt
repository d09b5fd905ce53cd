package com.dorteno.app.ui.download.manage

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import com.dorteno.app.ui.library.LibraryViewModel
import com.dorteno.app.ui.reader.BatchSubscribeViewModel
import com.dorteno.app.ui.reader.end.EndViewModel
import com.dorteno.app.ui.search.hint.SearchHintViewModel
import com.dorteno.app.ui.search.result.SearchViewModel
import com.elritix.data.database.AppDatabase
import com.elritix.data.database.StoreTask
import com.elritix.data.search.database.AppDataBase
import com.elritix.data.search.database.AppDataBase_Impl
import app.adapter.SearchLocalSource
import group.deny.platform_google.DatabaseProvider
import app.result.EmptyState
import app.result.ComponentResource
import app.result.SuccessState
import io.reactivex.functions.Action
import zb.SearchHistory

/**
 * Runs one of several background jobs chosen by kind. target and argument are cast to different
 * types for each kind, so a mismatched pair throws ClassCastException when run.
 */
class DownloadManageAction(private val kind: Int, private val target: Any, private val argument: Any) : Action {
    override fun run() {
        when (kind) {
            0 -> run {
                val bookIds = target as Set<Int>
                (argument as DownloadManageViewModel).run {
                    // kind 0: target holds the book ids and argument is the owning view model. For
                    // each book, the saved chapter list is emptied, then the user's book record is
                    // deleted, then the downloaded chapters. An exception stops the loop and
                    // leaves later ids untouched. An empty set does nothing.
                    bookIds.forEach { bookId ->
                        repository.saveDownloadChapters(bookId, listOf())
                        repository.local.run {
                            databaseStore.deleteBookRecord(bookId, currentUserId())
                        }
                        repository.deleteDownloadChapters(bookId)
                    }
                }
            }
            1 -> run {
                (target as LibraryViewModel).run {
                    val folderName = argument as String
                    val local = shelfRepository.local
                    val store = local.databaseStore
                    val userId = local.currentUserId()
                    val holder = store.holder
                    // kind 1: argument is the folder name, and the task is bound to the current
                    // user id read from the same local source.
                    val task = StoreTask(store, userId, folderName, 1)
                    (holder.database as AppDatabase).o(task)
                }
            }
            2 -> run {
                (target as BatchSubscribeViewModel).run {
                    // kind 2 only forwards the IntArray to subscribers of subListSubject.
                    subListSubject.onNext(argument as IntArray)
                }
            }
            3 -> run {
                (target as EndViewModel).run {
                    val list = argument as ArrayList<*>
                    // kind 3: an empty list is published as EmptyState with null data, so a
                    // SuccessState always carries at least one item.
                    _bookErrorSubject.onNext(if (list.isEmpty()) ComponentResource(EmptyState, null) else ComponentResource(SuccessState, list))
                }
            }
            4 -> run {
                (target as SearchHintViewModel).run {
                    // kind 4: deletes history rows matching the keyword exactly as given. Unlike
                    // the insert below, it is not trimmed.
                    val keyword = argument as String
                    val local = repository.dataSource.local as SearchLocalSource
                    val dao = ((local.provider as DatabaseProvider).database as AppDataBase).searchHistoryDao()
                    val database: RoomDatabase = dao.database as AppDataBase_Impl
                    database.b()
                    val statement = dao.deleteStatement as SharedSQLiteStatement
                    val sqlStatement = statement.a()
                    sqlStatement.bindString(1, keyword)
                    // The outer finally hands the shared statement back through d() even if c() or
                    // the update throws. The inner finally makes k() follow c() whether or not p()
                    // was reached.
                    try {
                        database.c()
                        try {
                            sqlStatement.executeUpdateDelete()
                            database.p()
                        } finally {
                            database.k()
                        }
                    } finally {
                        statement.d(sqlStatement)
                    }
                }
            }
            else -> run {
                (target as SearchViewModel).run {
                    val repository = searchRepository
                    // Default kind stores the trimmed keyword, so "  abc " and "abc" are saved the
                    // same.
                    val trim = (argument as String).trim()
                    val local = repository.dataSource.local as SearchLocalSource
                    val dao = ((local.provider as DatabaseProvider).database as AppDataBase).searchHistoryDao()
                    val history = SearchHistory()
                    history.keyword = trim
                    val database: RoomDatabase = dao.database as AppDataBase_Impl
                    database.b()
                    database.c()
                    // p() runs only when the insert returns normally. k() always follows c().
                    try {
                        (dao.insertionAdapter as androidx.work.impl.model.b_2).g(history)
                        database.p()
                    } finally {
                        database.k()
                    }
                }
            }
        }
    }
}
