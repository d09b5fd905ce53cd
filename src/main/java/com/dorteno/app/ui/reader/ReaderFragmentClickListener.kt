/*
 * Routes clicks for many reader controls through one listener, choosing the behaviour from the
 * action code fixed at construction. The codes reach into the fragment's binding, view model and
 * state helpers to refresh the view, go back, toggle the top panel on an error screen, move the
 * catalog list, reset the guide overlay, add the book to the bookshelf, or reload the content,
 * chapter state or bookmarks. Every path ends with the Sensors click tracking call.
 */
package com.dorteno.app.ui.reader

import android.view.View
import com.facebook.appevents.i_2
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import group.deny.app.analytics.SensorsAnalytics
import group.deny.app.util.AppUtils
import group.deny.app.widgets.StatusLayout

class ReaderFragmentClickListener(
    private val fragment: ReaderFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                fragment.refreshView()
            }

            1 -> {
                fragment.activity?.onBackPressed()
            }

            2 -> {
                // Refresh runs only when the fragment is retryable and the status layout is in
                // ERROR. In ERROR without retry, the top panel is toggled instead. Any other
                // state, including a null statusLayout, does nothing.
                if (!fragment.isRetryable() || fragment.mStateHelper.statusLayout
                        ?.state != StatusLayout.State.ERROR
                ) {
                    if (fragment.mStateHelper.statusLayout?.state == StatusLayout.State.ERROR) {
                        if (fragment.binding.topPanel.isShown) {
                            AppUtils.hideSystemUi(fragment.requireView())
                            // Translating by minus the panel height moves it fully above its top
                            // edge; for example, a 120 px panel ends at -120.
                            fragment.binding.topPanel.animate()
                                .translationY(-fragment.binding.topPanel.height.toFloat())
                                .withEndAction(
                                    ReaderUiRunnable(fragment, 5)
                                )
                        } else {
                            val rootView = fragment.requireView()
                            rootView.postDelayed(
                                com.google.android.material.internal.ViewTask(1, rootView),
                                50L
                            )
                            fragment.binding.topPanel.animate()
                                .translationY(0f)
                                .withStartAction(
                                    ReaderUiRunnable(fragment, 3)
                                )
                        }
                    }
                } else {
                    fragment.refreshView()
                }
            }

            3 -> {
                // Looks up the current chapter's row by id and selects it without animation.
                val index = fragment.indexOfChapter(fragment.readerViewModel().currentChapter().id)
                fragment.binding.readerCatalog.setSelection(index)
                fragment.shouldScrollToCurrent = true
            }

            4 -> {
                // With currentIndex 5, this smooth-scrolls the catalog over 200 ms so that row 4
                // sits at the top; at index 0 nothing moves.
                if (fragment.currentIndex > 0) {
                    fragment.binding.readerCatalog.smoothScrollToPositionFromTop(
                        fragment.currentIndex - 1,
                        0,
                        (200)
                    )
                }
            }

            5 -> {
                // Smooth-scrolls to the first row only when the current index is past it.
                if (fragment.currentIndex > 0) {
                    fragment.binding.readerCatalog.smoothScrollToPositionFromTop(
                        0,
                        0,
                        (200)
                    )
                }
            }

            6 -> {
                // Hides the guide overlay and cancels each of its animators that is still running.
                // It also puts the finger, tips and circle views back to default translation,
                // alpha and scale, so a later showing starts from these values.
                fragment.binding.guideLayout.run {
                    visibility = View.GONE
                    hintAnimator?.takeIf { it.isRunning }?.cancel()
                    arrowAnimator?.takeIf { it.isRunning }?.cancel()
                    pulseAnimator?.takeIf { it.isRunning }?.cancel()
                    binding.apply {
                        val fingerView = finger!!
                        fingerView.visibility = View.GONE
                        fingerView.translationX = 0f
                        fingerView.translationY = 0f
                        fingerView.alpha = 1f
                        fingerView.scaleX = 1f
                        fingerView.scaleY = 1f
                        val tipsView = textTipsContainer!!
                        tipsView.visibility = View.GONE
                        tipsView.translationY = 0f
                        val circleView = centerCircle!!
                        circleView.visibility = View.GONE
                        circleView.scaleY = 1f
                        circleView.scaleX = 1f
                        circleView.alpha = 1f
                    }
                }
            }

            7 -> {
                fragment.readerViewModel().addToBookshelf()

                i_2.b(fragment.bookId().toString())
                i_2.b.analytics.logEvent("add_to_wishlist", null)
                // The Sensors event receives the book id and the current book's id; a null current
                // book becomes the string "null".
                SensorsAnalytics.trackAddToLibrary(
                    fragment.bookId().toString(),
                    fragment.readerViewModel().currentBook()?.id.toString(),
                    true,
                    "2"
                )
                fragment.refreshView()
            }

            8 -> {
                // Codes 8, 9 and the fallback each show their own state helper's loading view
                // before asking the view model to reload the content, the chapter state or the
                // bookmarks. Any code outside 0 to 9 reaches the bookmark request.
                fragment.mStateHelper.showLoading()
                fragment.readerViewModel().refresh()
            }

            9 -> {
                fragment.mBookIndexStateHelper.showLoading()
                fragment.readerViewModel().updateChapterState(true)
            }

            else -> {
                fragment.mBookmarkStateHelper.showLoading()
                fragment.readerViewModel().requestBookmark()
            }
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
