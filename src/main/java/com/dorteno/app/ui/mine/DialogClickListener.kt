/*
 * Handles clicks on the rating dialog's buttons by kind: 0 runs the feedback action behind
 * runIfLoggedIn, 1 calls launchMarket, and any other value only dismisses. Every branch dismisses
 * the dialog.
 */
package com.dorteno.app.ui.mine

import android.view.View
import com.dorteno.app.BaseBindingFragment.Companion.runIfLoggedIn
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import group.deny.app.util.AppUtils

class DialogClickListener(
    val dialog: RatingDialog,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                dialog.runIfLoggedIn(RatingDialogFeedbackAction(dialog))
                dialog.dismiss()
            }
            1 -> {
                // Passes launchMarket this app's own package name and the Play Store package.
                AppUtils.launchMarket(dialog.requireContext(), dialog.requireContext().packageName, "com.android.vending")
                dialog.dismiss()
            }
            else -> dialog.dismiss()
        }
        // Runs after every branch, so each click is reported even though the dialog is already
        // dismissed.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
