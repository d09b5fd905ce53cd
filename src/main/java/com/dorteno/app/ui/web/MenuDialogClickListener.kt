/*
 * Maps a menu button's integer action onto MenuDialog's close listener: 0 is back, 1 refresh, 2
 * forward and 3 report. Report leaves the dialog open, and every other code, unknown ones
 * included, dismisses it.
 */
package com.dorteno.app.ui.web

import android.view.View

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class MenuDialogClickListener(
    private val dialog: MenuDialog, private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                dialog.onCloseListener?.invoke(Action.BACK)
                dialog.dismiss()
            }

            1 -> {
                dialog.onCloseListener?.invoke(Action.REFRESH)
                dialog.dismiss()
            }

            2 -> {
                dialog.onCloseListener?.invoke(Action.FORWARD)
                dialog.dismiss()
            }

            3 -> {
                dialog.onCloseListener?.invoke(Action.REPORT)
            }

            else -> {
                dialog.dismiss()
            }
        }
        // The click is recorded for analytics after the action, whatever the code.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
