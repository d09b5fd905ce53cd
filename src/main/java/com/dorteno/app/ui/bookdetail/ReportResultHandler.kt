/*
 * Turns a report result into a toast: the MessageResult message on success, or on error the text
 * built from the error's message and code.
 */
package com.dorteno.app.ui.bookdetail

import errors.ErrorMessages
import app.model.MessageResult
import app.result.ComponentError
import app.result.ComponentResource
import app.result.SuccessState
import group.deny.app.util.AppUtils

class ReportResultHandler(private val fragment: BookDetailFragment) : (ComponentResource<*>) -> Unit {
    override fun invoke(result: ComponentResource<*>) {
        // States other than success and error, such as loading, are ignored.
        when (val state = result.state) {
            is SuccessState -> {
                // Missing data yields an empty message, which still goes to the toast.
                val result1 = result.data as MessageResult?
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
