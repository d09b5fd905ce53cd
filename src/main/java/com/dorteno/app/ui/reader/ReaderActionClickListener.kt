/*
 * Handles clicks on reader dialogs with one listener, where mode picks the action. Modes 0 to 4
 * treat obj as a SubscribeDialog: 0 shows a highlight overlay, 1 unlocks the chapter or opens
 * payment, 2 and 3 open the pay screen, and 4 opens bulk chapter download. Any other mode treats
 * obj as an IssueReportDialog and submits a report. Every branch ends by reporting the click to
 * SensorsDataAutoTrackHelper.
 */
package com.dorteno.app.ui.reader

import com.facebook.appevents.AppEventsLogger

import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.facebook.appevents.i_2
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import dmw.comicworld.app.R
import group.deny.app.util.AppUtils
import group.deny.highlight.Highlight
import navigation.Navigator
import app.model.ChapterSubscribeInfo
import app.nav.AppUtils as PayLauncher
import com.dorteno.app.ui.payment.dialog.PaymentDialogFragment

/**
 * The cast in each branch throws ClassCastException if obj is not the dialog type that mode
 * expects.
 */
class ReaderActionClickListener(private val obj: View.OnCreateContextMenuListener, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                obj as SubscribeDialog
                // This throws if the dialog has no window, because a null decor view cannot be
                // cast to ViewGroup.
                val container = obj.window?.decorView as ViewGroup
                val highlight = Highlight(container)
                val block = DedicatedTipsHighlight(obj)
                // A fresh Highlight is built on each click, and the tips view is added as a
                // one-element group only while it is not showing.
                if (!highlight.isShowing) {
                    highlight.highlightViews.add(listOf(block.invoke()))
                }
                val maskContainer = highlight.maskContainer
                maskContainer.enableHighlight = false
                maskContainer.interceptBackPressed = true
                highlight.show()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            1 -> {
                obj as SubscribeDialog
                // The check reads as (tag as? Boolean) != false. A tag of true, null or any
                // non-Boolean takes the unlock path, and only a tag of exactly false takes the
                // purchase path.
                if (obj.mBinding.subscribeButtonUnlock.tag as? Boolean != false) {
                    obj.subscribeListener?.let {
                        val autoBuy = obj.mBinding.subscribeAutoUnlock.isChecked
                        // For source type 4 the chapter id is stored as pending, loading is shown
                        // and requestUnlock(chapterId, 0) is called; other types call
                        // subscribeChapter directly.
                        val autoBuyForbidden = obj.chapterSource.type == 4
                        val reader = it.owner as ReaderFragment
                        reader.viewModel.autoSubscribe.onNext(autoBuy)
                        reader.autoBuy = autoBuy
                        reader.autoBuyChanged = true
                        val chapterId = (it.payload as ChapterSubscribeInfo).chapterId
                        if (autoBuyForbidden) {
                            reader.pendingChapterId = chapterId
                            reader.setSubscribeLoading(true)
                            reader.viewModel.requestUnlock(chapterId, 0)
                        } else {
                            reader.subscribeChapter(chapterId)
                        }
                    }
                    // The dialog is dismissed even when no subscribe listener is set.
                    obj.dismiss()
                } else {
                    // A null book id is logged as "0".
                    val bookId = obj.bookId ?: "0"
                    val bundle = bundleOf(
                        "fb_content_type" to "product",
                        "fb_content_id" to bookId,
                        "fb_currency" to "USD"
                    )
                    (i_2.a.target as AppEventsLogger).logEvent("fb_mobile_add_to_cart", 1.0, bundle)

                    obj.subscribeListener?.let {
                        val reader = it.owner as ReaderFragment
                        // The payment dialog's source argument is the reader's bookId, not the
                        // dialog's.
                        PaymentDialogFragment().apply { arguments = bundleOf("source" to reader.bookId.toString()) }
                            .show(reader.childFragmentManager, "PaymentDialogFragment")
                    }
                }
                // The checkbox is read again after either path, so both paths log "unlock_book".
                // The first call gets "true" or "false" as a string, and the second gets the
                // Boolean.
                val autoBuy = obj.mBinding.subscribeAutoUnlock.isChecked
                i_2.a.logEvent(bundleOf("auto" to if (autoBuy) "true" else "false"), "unlock_book")
                i_2.b.analytics.logEvent("unlock_book", bundleOf("auto" to autoBuy))
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            2 -> {
                obj as SubscribeDialog

                i_2.e(obj.bookId ?: "0")

                // Modes 2 and 3 open the same pay intent and differ only in the events logged
                // afterwards. The intent gets bookId as it is, even when null.
                val intent = PayLauncher.createPayIntent(obj.context, true, obj.bookId, "reader")
                obj.context.startActivity(intent)

                i_2.a.logEvent(bundleOf("position" to "unlock"), "view_pay")
                i_2.b.analytics.logEvent("view_pay", bundleOf("position" to "unlock"))
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            3 -> {
                obj as SubscribeDialog

                i_2.e(obj.bookId ?: "0")

                val intent = PayLauncher.createPayIntent(obj.context, true, obj.bookId, "reader")
                obj.context.startActivity(intent)

                i_2.a.logEvent(bundleOf("type" to "recharge"), "fb_mobile_add_to_cart")
                i_2.b.analytics.logEvent("add_to_cart", bundleOf("type" to "recharge"))
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            4 -> {
                obj as SubscribeDialog
                obj.subscribeListener?.let {
                    val reader = it.owner as ReaderFragment
                    // Loading is turned off before the download screen is launched with the book
                    // id, the chapter id and the reader's title text.
                    reader.setSubscribeLoading(false)
                    val intent = Navigator.chapterDownloadIntent(
                        reader.requireContext(),
                        reader.bookId,
                        (it.payload as ChapterSubscribeInfo).chapterId,
                        reader.binding.readerBookName.text.toString()
                    )
                    reader.downloadLauncher.launch(intent)
                }
                i_2.a.logEvent(null, "unlock_bulk_click")
                i_2.b.analytics.logEvent("unlock_bulk_click", null)
                obj.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            else -> {
                obj as IssueReportDialog
                val binding = obj.binding!!
                // RadioGroup returns -1 when nothing is checked, so the toast shows and the dialog
                // stays open.
                if (binding.reportType.checkedRadioButtonId <= 0) {
                    AppUtils.showToast(obj.requireContext(), obj.getString(R.string.report_issue_empty_hint))
                } else {
                    // An id missing from issueTypeMap is sent as type 1. If onReady is null the
                    // dialog is still dismissed.
                    obj.onReady?.invoke(
                        obj.issueTypeMap[binding.reportType.checkedRadioButtonId] ?: 1,
                        binding.reportContent.text.toString()
                    )
                    obj.dismiss()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
