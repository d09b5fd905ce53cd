/*
 * Handles clicks in the report dialog, with number fixing the button's role at construction. A
 * value of 0 closes the dialog, 1 submits the checked reason, and any other value copies the
 * report_email_code string to the clipboard. Every branch passes the view to
 * SensorsDataAutoTrackHelper.trackViewOnClick.
 */
package com.dorteno.app.ui.bookdetail

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import dmw.comicworld.app.R
import group.deny.app.util.AppUtils

class BookReportClickListener(
    private val fragment: BookReportDialog,
    private val number: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (number) {
            0 -> {
                fragment.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            1 -> {
                // checkedRadioButtonId is -1 when nothing is checked, so a value above 0 means a
                // reason was chosen. With no reason chosen, a toast asks for one and the dialog
                // stays open.
                if (fragment.mBinding.typeGroup.checkedRadioButtonId > 0) {
                    // A chapter report sends the type of the checked reason, a book report its text.
                    if (fragment.isReportChapter) {
                        // An id missing from reportTypeValues falls back to type 1. An id missing
                        // from reportContentMap falls back to the book_report_content1 string.
                        fragment.onReportTypeSelected?.invoke(fragment.reportTypeValues[fragment.mBinding.typeGroup.checkedRadioButtonId] ?: 1)
                    } else {
                        fragment.onSubmitReport?.invoke(fragment.reportContentMap[fragment.mBinding.typeGroup.checkedRadioButtonId] ?: fragment.getString(
                            R.string.book_report_content1))
                    }
                    fragment.dismiss()
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                } else {
                    AppUtils.showToast(fragment.requireContext(), "Please select your issue")
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            }

            else -> {
                val clipboard =
                    fragment.requireActivity()
                        .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // "user-id" is only the clip's label; the text copied is the string resource.
                val clip = ClipData.newPlainText(
                    "user-id",
                    fragment.resources.getString(R.string.report_email_code)
                )
                clipboard.setPrimaryClip(clip)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
