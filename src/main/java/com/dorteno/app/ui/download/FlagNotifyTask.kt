/*
 * Runs one of four jobs as an RxJava Action, chosen by kind. Kinds 0, 1 and 2 push true onto a
 * subject of the download, download-manage or history view model. Any other kind runs the
 * search-hint view model's search dao keyword statement in a transaction. Each branch casts owner
 * unchecked, so kind and owner type must match or run throws ClassCastException.
 */
package com.dorteno.app.ui.download

import androidx.lifecycle.ViewModel
import app.adapter.MultiAdapter
import com.elritix.data.search.database.AppDataBase
import group.deny.platform_google.MultiCallback
import io.reactivex.functions.Action

class FlagNotifyTask(val owner: ViewModel, val kind: Int) : Action {

    override fun run() {
        when (kind) {
            0 -> {
                val viewModel = owner as DownloadViewModel
                viewModel.chapterListSubject.onNext(true)
            }
            1 -> {
                val viewModel = owner as com.dorteno.app.ui.download.manage.DownloadManageViewModel
                viewModel.progressSubject.onNext(true)
            }
            2 -> {
                val viewModel = owner as com.dorteno.app.ui.history.HistoryViewModel
                viewModel.errorSubject.onNext(true)
            }
            else -> {
                val viewModel = owner as com.dorteno.app.ui.search.hint.SearchHintViewModel
                // Runs the search dao's shared statement inside a transaction
                val dao = (((viewModel.repository.source.platform as MultiAdapter).delegate as MultiCallback).database as AppDataBase).searchDao()
                val database = dao.database
                database.assertNotSuspendingTransaction()
                val statement = dao.keywordStatement
                // The statement is acquired before the transaction begins and released in the
                // outer finally, so it is returned even when the update throws.
                val sqlStatement = statement.acquire()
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
    }
}
