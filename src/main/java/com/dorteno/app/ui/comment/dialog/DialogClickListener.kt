/*
 * Handles the two buttons of CommentReportDialog: action 0 closes it, and any other action submits
 * the chosen issue.
 */
package com.dorteno.app.ui.comment.dialog

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import group.deny.app.util.AppUtils

class DialogClickListener(private val dialog: CommentReportDialog, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                // RadioGroup reports -1 when nothing is checked, so a non-positive id keeps the
                // dialog open with a prompt. Otherwise the id goes through _issueType with a
                // fallback of 100, so the type2 button sends 2.
                if (dialog.mBinding.rgTypes.checkedRadioButtonId <= 0) {
                    AppUtils.showToast(dialog.requireContext(), "Please select your issue")
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                } else {
                    dialog.onIssueSelected?.invoke(
                        dialog._issueType[dialog.mBinding.rgTypes.checkedRadioButtonId] ?: 100
                    )
                    dialog.dismiss()
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            }
        }
    }

}
