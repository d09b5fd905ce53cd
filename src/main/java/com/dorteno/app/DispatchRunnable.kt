package com.dorteno.app

import androidx.lifecycle.ViewModel
import com.dorteno.app.ui.download.manage.DownloadManageViewModel
import io.reactivex.functions.Action

/**
 * Kind 2, the download manager's removal: clears the downloaded content of book [bookId] (its
 * catalog and chapter caches) once its download record is gone.
 */
class DispatchRunnable(private val viewModel: ViewModel, private val bookId: Int, private val kind: Int) : Action {
    override fun run() {
        (viewModel as DownloadManageViewModel).repository.clearCaches(bookId)
    }
}
