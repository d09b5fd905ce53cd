/*
 * Handles clicks in the bulk-unlock dialog, and kind picks one of four actions. Kind 0 shows a tip
 * highlight over the dialog window. Kind 1 buys the first chapterCount chapters if the user's
 * coins, bonus coins and discount together cover the price; otherwise it opens the payment screen.
 * Kinds 2 to 4 select a preset batch size, and any other kind selects every chapter; both push the
 * count into viewModel.selectedCount and show the loading view. Every branch reports the click to
 * SensorsDataAutoTrackHelper before it returns.
 */
package com.dorteno.app.ui.reader

import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.dorteno.app.ui.payment.PayActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.elritix.common.transform.SchedulerTransformer
import com.elritix.data.network.request.ChapterBatchModel
import app.binding.BulkUnlockDialogBinding
import group.deny.goodbook.injection.AppComponents
import group.deny.highlight.Highlight

/**
 * kind fixes which branch of onClick runs, so one class serves every button in the dialog.
 */
class BatchSubscribeClickListener(
    @JvmField val fragment: BatchSubscribeFragment,
    @JvmField val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // The highlight is attached to the dialog's own decor view, so it overlays the
                // dialog rather than the activity behind it.
                val highlight = Highlight(fragment.dialog?.window?.decorView as ViewGroup)
                // block is a function, and calling it builds the tip entry that is queued below.
                val block = fragment.dedicatedTipsBlock
                // Tips can only be queued while the highlight is not shown yet
                if (!highlight.isShowing) {
                    highlight.highlightList.add(listOf(block()))
                }
                // With highlighting off, the mask only covers the screen, and it takes back
                // presses while it is shown.
                highlight.maskContainer.run {
                    isEnableHighlight = false
                    isInterceptBackPressed = true
                }
                highlight.show()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            1 -> {
                // Without detail info, neither a purchase nor a payment screen happens; only the
                // click is tracked.
                val info = fragment.detailInfo
                if (info != null) {
                    val user = AppComponents.getCurrentUser()
                    // With no signed-in user, the click is tracked and the method returns before
                    // any purchase or payment step.
                    if (user == null) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view)
                        return
                    }

                    // Discount counts as spendable balance. For example, 30 coins + 10 bonus + 5
                    // discount = 45 buys a 45-coin batch, while a 46-coin batch goes to the
                    // payment screen.
                    if (user.coins + user.bonusCoins + info.discount >= info.totalPrice) {
                        (fragment.binding!! as BulkUnlockDialogBinding).bulkUnlockLoading.visibility =
                            View.VISIBLE

                        val viewModel = fragment.viewModel
                        @Suppress("UNCHECKED_CAST")
                        val chapterIds = viewModel.chapterIds.h() as List<Int>? ?: emptyList()
                        val chapterCount = info.chapterCount
                        // Only the first chapterCount ids are bought, so chapterCount must not
                        // exceed the list size, or subList throws.
                        val ids = chapterIds.subList(0, chapterCount).toIntArray()
                        val repository = viewModel.repository
                        val bookId = viewModel.bookId
                        // ignoreElement drops the response value, so only completion or failure of
                        // the call matters, and the local save is chained after it.
                        val request = repository.store.remote.api
                            .batchSubscribeChapters(ChapterBatchModel(bookId, ids, true, 1))
                            .ignoreElement()
                            .c { repository.saveSubscribedChapters(bookId, ids) }
                        val disposable = SchedulerTransformer.apply(request)
                            .c { viewModel.onChaptersSubscribed(ids) }
                            .d { viewModel.onSubscribeFailed(it) }
                            .e()
                        viewModel.disposables.b(disposable)

                        // Only the preset batch sizes are reported, anything else as -1
                        val count = when (chapterCount) {
                            10 -> 10
                            50 -> 50
                            100 -> 100
                            else -> -1
                        }
                        // Both loggers must be initialized by this point. Otherwise an
                        // UninitializedPropertyAccessException is thrown after the purchase
                        // request has already started.
                        val fbLogger = com.facebook.appevents.i_2.a
                            ?: throw UninitializedPropertyAccessException(
                                "lateinit property mFbLogger has not been initialized"
                            )
                        fbLogger.m(bundleOf("count" to count), "unlock_bulk")
                        val analytics = com.facebook.appevents.i_2.b
                            ?: throw UninitializedPropertyAccessException(
                                "lateinit property mAnalytics has not been initialized"
                            )
                        analytics.analytics.a(bundleOf("count" to count), "unlock_bulk")
                    } else {
                        // The balance is too low, so the payment screen opens for this book with
                        // "reader" as its source, and the event goes to both loggers.
                        val context = fragment.requireContext()
                        fragment.startActivity(
                            PayActivity.dart(context, true, fragment.viewModel.bookId.toString(), "reader")
                        )
                        val fbLogger = com.facebook.appevents.i_2.a
                            ?: throw UninitializedPropertyAccessException(
                                "lateinit property mFbLogger has not been initialized"
                            )
                        fbLogger.m(bundleOf("position" to "unlock"), "view_pay")
                        val analytics = com.facebook.appevents.i_2.b
                            ?: throw UninitializedPropertyAccessException(
                                "lateinit property mAnalytics has not been initialized"
                            )
                        analytics.analytics.a(bundleOf("position" to "unlock"), "view_pay")
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            2, 3, 4 -> {
                // A null view throws here; the clicked view becomes the selected option.
                fragment.updateSelection(view!!)
                (fragment.binding!! as BulkUnlockDialogBinding).bulkUnlockLoading.visibility =
                    View.VISIBLE
                val viewModel = fragment.viewModel
                // Kind 2 selects 10 chapters, 3 selects 50 and 4 selects 100.
                viewModel.selectedCount.onNext(
                    when (kind) {
                        2 -> 10
                        3 -> 50
                        else -> 100
                    }
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            else -> {
                fragment.updateSelection(view!!)
                (fragment.binding!! as BulkUnlockDialogBinding).bulkUnlockLoading.visibility =
                    View.VISIBLE
                val viewModel = fragment.viewModel
                // The count is the size of the whole id list, or 0 when the list is null.
                viewModel.selectedCount.onNext(
                    (fragment.viewModel.chapterIds.h() as List<*>?)?.size ?: 0
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
