/*
 * Marks one listed comment as voted and republishes the list.
 */
package com.dorteno.app.ui.bookdetail

import commentmodel.Comment

class ClickVoteProofreadHandler(private val fragment: BookDetailFragment) :
    (Pair<Int, Comment>) -> Unit {
    override fun invoke(it: Pair<Int, Comment>) {
        val (position, comment) = it
        // A copy is stored, leaving the passed Comment unchanged; position must be within
        // totalComments.
        fragment.totalComments[position] = comment.copy().apply {
            voted = true
        }
        fragment.controller.setComments(fragment.totalComments, fragment.totalComments.size)
    }
}
