/*
 * Handles the two ActionDialog buttons by mode: 0 is cancel and any other value is the check
 * button. Each path dismisses the dialog, calls the matching listener and then passes the view to
 * the Sensors auto-track helper. The check path also logs click events from the dialog's detail
 * and page, but only when a detail was bound.
 */
package com.dorteno.app.view.actiondialog

import android.view.View
import androidx.core.os.bundleOf
import com.facebook.appevents.i_2
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import group.deny.app.analytics.SensorsAnalytics

internal class ActionDialogButtonListener(
    private val dialog: ActionDialog,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                dialog.dismiss()
                dialog.primaryListener!!.onClick(v)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                dialog.dismiss()
                dialog.detail?.let { detail ->
                    i_2.a.logEvent(bundleOf("position" to dialog.page!!, "event_id" to detail.id.toString()), "event_dialog_click")
                    // This is the same type literal as the popup-show event in bindDetail, so show
                    // and click records match.
                    val type = "2"
                    val postId = detail.id.toString()
                    val name = detail.page
                    val category = detail.itemType
                    val status = detail.itemSource
                    SensorsAnalytics.trackPopupClick(postId, type, name, category, status)
                }
                dialog.secondaryListener!!.onClick(v)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }

}
