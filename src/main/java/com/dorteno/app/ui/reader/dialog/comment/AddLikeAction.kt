/*
 * Queues a vote tap by pushing the row position and its comment onto voteClickSubject, where the
 * list dialog throttles it and marks the comment as voting.
 */
package com.dorteno.app.ui.reader.dialog.comment

import commentmodel.Comment
import kotlin.Pair

class AddLikeAction(private val dialog: CommentsListDialog, private val position:Int,private val comment:Comment):()->Unit{

    override fun invoke() {
        dialog.run {
            viewModel.voteClickSubject.onNext(Pair(position, comment))
        }
    }
}
