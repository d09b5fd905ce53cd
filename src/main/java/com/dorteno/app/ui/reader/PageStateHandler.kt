/*
 * Turns each page ResultState into changes on the fragment through mStateHelper, setLoading,
 * dialogs and toasts. Whatever the state, every call ends by clearing
 * fragment.shouldAskAddToLibrary, so the add prompt needs that flag to be set just before an
 * EmptyState arrives.
 */
package com.dorteno.app.ui.reader

import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import errors.ErrorMessages
import dialogs.DialogFactory
import app.result.ComponentError
import app.result.EmptyState
import app.result.LoadingState3
import app.result.ResultState
import dmw.comicworld.app.R
import group.deny.app.util.AppUtils

/**
 * Handles page-level state transitions: shows the loading state, offers once to add the book to
 * the library when the page has loaded, and on errors either shows a confirmation dialog (code
 * 6003) or the error state with a toast.
 */
class PageStateHandler(
  private val fragment: ReaderFragment
) : (ResultState) -> Unit {
  override fun invoke(state: ResultState) {
    when (state) {
      is LoadingState3 -> {
        fragment.mStateHelper.showLoading()
      }

      is EmptyState -> {
        fragment.setLoading(false)
        // Both flags must agree. shouldAskAddToLibrary is cleared at the end of every call, and
        // addToLibraryAsked stays true once set, so the prompt is offered at most once while that
        // flag holds.
        if (fragment.shouldAskAddToLibrary && !fragment.addToLibraryAsked) {
          fragment.addToLibraryAsked = true
          val addToLibraryButton = fragment.binding.readerAddToLibrary
          // If the button is hidden, as LibraryFullHandler leaves it after a successful add, no
          // dialog is shown, but the ask is still used up.
          if (addToLibraryButton.isVisible) {
            val dialog = DialogFactory.newCommonDialog(
              message = fragment.getString(R.string.dialog_message_exit),
              negativeButton = fragment.getString(
                R.string.no
              ),
              positiveButton = fragment.getString(R.string.add)
            )
            dialog.callback = { fragment.viewModel.addToBookshelf() }
            dialog.show(fragment.childFragmentManager, "AddToLibraryDialog")
          }
        }
      }

      is ComponentError -> {
        // Code 6003 gets a two-button dialog instead of a toast, and this branch does not call
        // setLoading(false).
        if (state.code == 6003) {
          AlertDialog.Builder(fragment.requireContext())
            .apply {
              setMessage(state.message)
              setNegativeButton(
                fragment.getString(
                  R.string.cancel
                ),
                ReaderDialogClickListener(fragment, 0)
              )
              setPositiveButton(
                fragment.getString(
                  R.string.confirm
                ),
                ReaderDialogClickListener(fragment, 1)
              )
              setOnCancelListener(ReaderCancelListener(fragment, 1))
            }
            .create()
            .show()
        } else {
          fragment.setLoading(false)
          // The error page replaces the reader only when nothing is shown yet. With content on
          // screen, the toast alone reports the failure.
          if (!fragment.hasContent()) {
            fragment.mStateHelper.showError()
          }
          AppUtils.showToast(
            fragment.requireContext(),
            ErrorMessages.describe(fragment.requireContext(), state.message, state.code)
          )
        }
      }

      else -> {}
    }
    // This runs for every state, including LoadingState3 and errors, so a pending ask is dropped
    // unless the first state that follows is EmptyState.
    fragment.shouldAskAddToLibrary = false
  }
}
