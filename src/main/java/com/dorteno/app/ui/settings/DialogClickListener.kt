/*
 * Closes a CommonTwoDialog on a button tap. Code 0 runs dismissCallback and any other code runs
 * callback; either way the dialog is dismissed and the click tracked.
 */
package com.dorteno.app.ui.settings

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

internal class DialogClickListener(private val dialog: CommonTwoDialog, private val clickAction: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (clickAction) {
            0 -> {
                // The callbacks are nullable and skipped when unset, and they run before
                // dismiss().
                dialog.dismissCallback?.invoke()
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                dialog.callback?.invoke()
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
