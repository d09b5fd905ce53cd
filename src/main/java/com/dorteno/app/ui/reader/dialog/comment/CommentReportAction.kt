/*
 * Reporting a comment takes two steps. The action opens a CommentReportDialog in the list dialog's
 * child fragment manager and installs a listener on it. When an issue is selected, that listener
 * sends the report and publishes success or a mapped error on reportSubject, which the dialog
 * shows as a toast.
 */
package com.dorteno.app.ui.reader.dialog.comment

import com.dorteno.app.ui.comment.dialog.CommentReportDialog
import app.model.CommentReportResult
import com.dorteno.app.ui.home.HomeDispatchFunction
import app.result.ComponentResource
import app.result.SuccessState

class CommentReportAction(private val dialog:CommentsListDialog,private val commentId:Int):()->Unit{

    override fun invoke() {
        dialog.run {
            CommentReportDialog().apply {
                onIssueSelected = CommentReportListener(this@run,commentId)
            }.show(childFragmentManager, null)
        }
    }
}

class CommentReportListener(private val dialog:CommentsListDialog,private val commentId:Int):(Int)->Unit{
    override fun invoke(reason: Int) {
        dialog.run {
            viewModel.run {
                // The request pairs the book id from requestParams with this comment's id.
                val disposable = reportRepository.reportComment(requestParams.bookId, commentId)
                    .map {
                        ComponentResource(SuccessState, it)
                    }.onErrorReturn { HomeDispatchFunction(22).apply(it) as ComponentResource<CommentReportResult> }
                    .doOnSuccess {
                        reportSubject.onNext(it)
                    }.subscribe()
                disposables.add(disposable)
            }
        }
    }
}
