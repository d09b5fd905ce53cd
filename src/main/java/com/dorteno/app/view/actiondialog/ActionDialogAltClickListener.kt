/*
 * Handles clicks on the type-1 layout of TypedActionDialog, choosing the action by the code given
 * at construction. Code 0 closes the dialog and then calls its confirm listener. Any other code
 * goes to notifyClick and, when a detail is bound, records a popup click with source code "2".
 * Every click then reaches the auto-track helper, whichever branch ran.
 */
package com.dorteno.app.view.actiondialog

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import group.deny.app.analytics.SensorsAnalytics

class ActionDialogAltClickListener(
    private val actionDialog: TypedActionDialog,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // The dialog is dismissed before the confirm listener runs, so the listener always
                // sees a closed dialog.
                actionDialog.dismiss()
                actionDialog.confirmListener?.onClick(v)
            }
            // Code 1 and the else branch run identical steps, so codes 1 and 2 behave the same.
            1 -> {
                actionDialog.notifyClick(v)
                actionDialog.detail?.let {
                    SensorsAnalytics.trackPopupClick(
                        it.id.toString(),
                        "2",
                        it.page,
                        it.itemType,
                        it.itemSource
                    )
                }
            }
            else -> {
                actionDialog.notifyClick(v)
                actionDialog.detail?.let {
                    SensorsAnalytics.trackPopupClick(
                        it.id.toString(),
                        "2",
                        it.page,
                        it.itemType,
                        it.itemSource
                    )
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
