/*
 * Maps the book request's state onto the detail screen's loading indicator, bottom card and status
 * layout. Whether book data is already held decides between inline loading and the full-screen
 * error, so a failed reload keeps the book that is shown.
 */
package com.dorteno.app.ui.bookdetail

import androidx.core.view.isVisible
import errors.ErrorMessages
import app.result.ComponentError
import app.result.ComponentResource
import app.result.LoadingState3
import app.result.SuccessState
import group.deny.app.util.AppUtils

class BookErrorHandler(private val fragment: BookDetailFragment) :
    (ComponentResource<*>) -> Unit {
    override fun invoke(it: ComponentResource<*>) {
        val state = it.state
        when (state) {
            // Inline loading is shown only when a book is already displayed; otherwise this state
            // changes nothing.
            LoadingState3 -> {
                if (fragment.controller.hasBookData()) {
                    fragment.controller.showLoading(true)
                    fragment.binding.bottomCard.isVisible = false
                }
            }

            SuccessState -> {
                fragment.controller.showLoading(false)
                fragment.binding.bottomCard.isVisible = true
            }

            is ComponentError -> {
                val message = ErrorMessages.resolve(
                    fragment.requireContext(), state.message, state.code
                )
                AppUtils.showToast(fragment.context, message)
                // With no book to show, the status layout error replaces the content; with one,
                // loading is cleared and the bottom card is restored.
                if (!fragment.controller.hasBookData()) {
                    fragment.statusLayoutController.showError()
                } else {
                    fragment.controller.showLoading(false)
                    fragment.binding.bottomCard.isVisible = true
                }
            }
            else -> Unit
        }
    }
}
