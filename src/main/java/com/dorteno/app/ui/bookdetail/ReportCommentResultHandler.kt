/*
 * Shows the outcome of a comment report as a toast: the CommentReportResult message on success, or
 * on error the text built from the error's message and code.
 */
package com.dorteno.app.ui.bookdetail

import errors.ErrorMessages
import app.model.CommentReportResult
import app.result.ComponentError
import app.result.ComponentResource
import app.result.SuccessState
import group.deny.app.util.AppUtils

class ReportCommentResultHandler(private val fragment: BookDetailFragment) :
    (ComponentResource<*>) -> Unit {
    override fun invoke(result: ComponentResource<*>) {
        // Loading and any other state show nothing.
        when (val state = result.state) {
            is SuccessState -> {
                // Data may be absent on success; the message is then empty and goes to the toast as
                // is.
                val result1 = result.data as CommentReportResult?
                AppUtils.showToast(fragment.requireContext(), result1?.message.orEmpty())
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
