/*
 * Reacts to subscription states in the reader. An info state opens a SubscribeDialog for the
 * locked chapter, with a subscribe listener and a cancel listener tied to the fragment, then logs
 * a locked-chapter view to analytics. An error state turns the code and message into readable
 * text. It shows that text as the full-page error only when the reader has no content yet, and in
 * every case clears the subscribe loading state and shows the text in a toast. Any other state
 * does nothing.
 */
package com.dorteno.app.ui.reader

import errors.ErrorMessages
import group.deny.app.analytics.SensorsAnalytics
import group.deny.app.util.AppUtils
import listeners.SubscribeActionListener
import subscription.SubscribeErrorState
import subscription.SubscribeInfoState
import subscription.SubscribeState

class SubscriptionInfoHandler(private val fragment: ReaderFragment) : (SubscribeState) -> Unit {
  override fun invoke(state: SubscribeState) {
    when (state) {
      is SubscribeInfoState -> {
        val subscribeInfo = state.info

        val context = fragment.requireContext()
        val dialog = SubscribeDialog(context)
        dialog.chapterSource = subscribeInfo
        dialog.bookId = fragment.bookId().toString()
        dialog.subscribeListener = SubscribeActionListener(4, fragment, subscribeInfo)
        dialog.setOnCancelListener(ReaderCancelListener(fragment, 0))
        dialog.show()

        // Analytics
        val bookId = fragment.bookId().toString()
        val chapterId = subscribeInfo.chapterId.toString()
        // The chapter code sent is the previous chapter's, not the locked one's, and is 0 when
        // there is no previous chapter.
        val previousChapterCode =
          fragment.viewModel().previousChapter?.chapterCode ?: 0
        val isLock = fragment.viewModel().isFirstLocked(subscribeInfo.chapterId)
        // A chapter with any discount counts as discounted.
        val discount = subscribeInfo.discount != 0

        SensorsAnalytics.trackViewChapterLocked(
          bookId = bookId,
          chapterId = chapterId,
          chapterCode = previousChapterCode,
          isFirstLocked = isLock,
          price = subscribeInfo.price,
          isDiscount = discount
        )
      }

      is SubscribeErrorState -> { // error
        val message = ErrorMessages.getMessage(
          fragment.requireContext(),
          state.message, state.code
        )

        if (!fragment.hasContent()) {
          fragment.mStateHelper.apply {
            setErrorDesc(message)
            showError()
          }
        }

        fragment.setSubscribeLoading(false)
        AppUtils.showToast(fragment.requireContext(), message)
      }
    }
  }
}
