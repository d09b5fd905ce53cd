package com.dorteno.app.ui.reader.dialog.comment

import com.dorteno.app.ui.comment.dialog.CommentReportDialog
import com.dorteno.app.ui.home.ErrorResourceMapper
import app.result.ComponentResource
import app.result.SuccessState

/**
 * Opens the reason picker as a child dialog. The chosen reason is passed to CommentReportListener.
 */
class CommentReportAction(private val dialog:CommentsListDialog,private val commentId:Int):()->Unit{

    override fun invoke() {
        dialog.run {
            CommentReportDialog().apply {
                onIssueSelected = CommentReportListener(this@run,commentId)
            }.show(childFragmentManager, null)
        }
    }
}

/**
 * Sends the report with the picked reason. Success and mapped failures both reach reportSubject.
 */
class CommentReportListener(private val dialog:CommentsListDialog,private val commentId:Int):(Int)->Unit{
    override fun invoke(reason: Int) {
        dialog.run {
            viewModel.run {
                val disposable = reportRepository.reportComment(commentId,reason)
                    .map {
                        ComponentResource(SuccessState, it)
                    }.onErrorReturn(ErrorResourceMapper(22))
                    .doOnSuccess {
                        reportSubject.onNext(it)
                    }.subscribe()
                disposables.add(disposable)
            }
        }
    }
}
