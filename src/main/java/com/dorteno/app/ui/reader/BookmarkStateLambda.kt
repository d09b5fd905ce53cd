/*
 * Drives the bookmark panel from a resource's state. On success it fills mBookmarkAdapter and
 * shows the content, and an error surfaces only as a toast. The two loading states and the empty
 * state switch mBookmarkStateHelper to a loading or empty view. Any other state leaves the panel
 * as it was.
 */
package com.dorteno.app.ui.reader

import errors.ErrorMessages
import app.result.ComponentError
import app.result.ComponentResource
import app.result.EmptyState
import app.result.LoadingState2
import app.result.LoadingState3
import app.result.SuccessState
import group.deny.app.util.AppUtils

class BookmarkStateLambda(private val fragment: ReaderFragment) : Function1<ComponentResource<*>, Unit> {
    override fun invoke(state: ComponentResource<*>) {
        when (val status = state.state) {
            SuccessState -> {
                val adapter = fragment.mBookmarkAdapter
                // In the night theme the adapter mutes its text and leaves dividers untinted; in
                // the day theme it does the reverse.
                val darkMode = fragment.readerPageConfig().theme.isNight()
                adapter.mutedText = darkMode
                adapter.dividerTinted = !darkMode
                fragment.mBookmarkAdapter.setNewData(state.data as MutableList<Any>?)
                fragment.mBookmarkStateHelper.showContent()
            }

            is ComponentError -> {
                // The panel keeps its current view here; the toast text comes from ErrorMessages
                // using the error's message and code.
                AppUtils.showToast(
                    fragment.requireContext(),
                    ErrorMessages.messageFor(
                        context = fragment.requireContext(),
                        message = status.message,
                        code = status.code,
                    ),
                )
            }

            LoadingState3 -> {
                fragment.mBookmarkStateHelper.showLoading()
            }

            // LoadingState2 and EmptyState (no bookmarks left) are shown as the empty state.
            LoadingState2, EmptyState -> {
                fragment.mBookmarkStateHelper.showEmpty()
            }

            else -> {}
        }
    }
}
