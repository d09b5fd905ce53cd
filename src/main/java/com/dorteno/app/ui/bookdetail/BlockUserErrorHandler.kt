/*
 * Reacts to a ComponentResource whose data is a Triple. On success it calls observeComment on the
 * detail view model and toasts the Triple's third element, read as a MessageResult. On error it
 * passes the error's message and code to ErrorMessages.resolve and toasts the result, and any
 * other state is ignored.
 */
package com.dorteno.app.ui.bookdetail

import errors.ErrorMessages
import app.model.MessageResult
import app.result.ComponentError
import app.result.ComponentResource
import app.result.SuccessState
import group.deny.app.util.AppUtils

class BlockUserErrorHandler(private val fragment: BookDetailFragment) : (ComponentResource<*>) -> Unit {
    override fun invoke(it: ComponentResource<*>) {
        val state = it.state
        val data = it.data as Triple<*, *, *>?
        when (state) {
            is SuccessState -> {
                // A success without data does nothing, not even the observeComment call.
                data?.let {
                    fragment.detailViewModel.observeComment()
                    val messageResult = it.third as MessageResult
                    AppUtils.showToast(
                        fragment.requireContext(), messageResult.message
                    )
                }
            }

            is ComponentError -> {
                val message = ErrorMessages.resolve(
                    fragment.requireContext(), state.message, state.code
                )

                AppUtils.showToast(fragment.context, message)
            }
            else -> Unit
        }
    }
}
