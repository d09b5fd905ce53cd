package com.dorteno.app.ui.library.dialog

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * One listener class serves several buttons, and index picks the branch: 0 download, 1 unlocked, 2
 * filter, 3 sort. Any other index skips every action and only dismisses the dialog and tracks the
 * click.
 */
class LibraryMoreDialogClickListener(val dialog: LibraryMoreDialog, val index: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (index) {
            0 -> {
                dialog.openDownLoadAction.invoke()
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            1 -> {
                dialog.openUnlockedAction.invoke()
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            2 -> {
                dialog.filterAction.invoke()
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            3 -> {
                dialog.sortAction.invoke()
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            else -> {
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
