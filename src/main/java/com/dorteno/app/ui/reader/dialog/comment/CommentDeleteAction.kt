/*
 * Deletes one comment through the view model's repository and publishes the outcome, either
 * success or a mapped error, on deleteSubject, which the list dialog observes to remove the row.
 */
package com.dorteno.app.ui.reader.dialog.comment

import com.dorteno.app.ui.home.HomeDispatchFunction
import app.result.ComponentResource
import app.result.SuccessState
import commentmodel.Comment

class CommentDeleteAction(private val dialog:CommentsListDialog,private val position: Int,private val comment:Comment):()->Unit{

    override fun invoke() {
         dialog.run {
             viewModel.run {
                 val commentId = comment.id
                 val disposable = repo.deleteComment(commentId)
                     .map {
                         // Position and id travel with the result so the dialog can check that the
                         // row still holds this comment before removing it.
                         ComponentResource(SuccessState, Triple(position, commentId, it))
                     }.onErrorReturn { HomeDispatchFunction(24).apply(it) as ComponentResource<Triple<Int, Int, Boolean>> }
                     .doOnSuccess {
                         deleteSubject.onNext(it)
                     }.subscribe()
                 disposables.add(disposable)
             }
         }
    }
}
