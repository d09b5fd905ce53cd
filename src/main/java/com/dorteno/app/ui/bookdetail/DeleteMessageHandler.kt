/*
 * Reacts to a comment-deletion result. On success it removes the comment at the index carried in
 * the result; on error it shows a toast built from the error's message and code.
 */
package com.dorteno.app.ui.bookdetail

import errors.ErrorMessages
import app.result.ComponentError
import app.result.ComponentResource
import app.result.SuccessState
import group.deny.app.util.AppUtils

class DeleteMessageHandler(private val fragment: BookDetailFragment) : (ComponentResource<*>) -> Unit {
    override fun invoke(result: ComponentResource<*>) {
        // Data is read as a nullable triple whose first element is the list index, so a success
        // with no data removes nothing.
        val deleted = result.data as Triple<Int, *, *>?
        when (val state = result.state) {
            is SuccessState -> {
                if (deleted != null) {
                    fragment.controller.removeCommentAt(deleted.first)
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
