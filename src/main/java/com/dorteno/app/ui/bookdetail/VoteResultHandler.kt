/*
 * Applies a comment-vote result. On success it replaces the entry at the returned index in the
 * fragment's totalComments with Comment.withVote of the returned comment, then passes the whole
 * list and its size to the controller. On error it shows a toast built from the error's message
 * and code.
 */
package com.dorteno.app.ui.bookdetail

import commentmodel.Comment
import errors.ErrorMessages
import app.result.ComponentError
import app.result.ComponentResource
import app.result.SuccessState
import group.deny.app.util.AppUtils

class VoteResultHandler(private val fragment: BookDetailFragment) : (ComponentResource<*>) -> Unit {
    override fun invoke(result: ComponentResource<*>) {
        // The pair's first element is the list index and its second is the comment to rebuild; a
        // null pair skips the update.
        val vote = result.data as Pair<Int, Comment>?
        when (val state = result.state) {
            is SuccessState -> {
                if (vote != null) {
                    fragment.totalComments[vote.first] = Comment.withVote(vote.second)
                    fragment.controller.setComments(
                        fragment.totalComments,
                        fragment.totalComments.size,
                    )
                }
            }

            is ComponentError -> {
                AppUtils.showToast(
                    fragment.context,
                    ErrorMessages.getErrorMessageString(fragment.requireContext(), state.message, state.code),
                )
            }

            else -> Unit
        }
    }
}
