/*
 * Handles a click inside the comments dialog using a fixed action code: 0 shows the loading state
 * and reloads comments through the view model, and any other value dismisses the dialog. Each
 * click is then reported to SensorsDataAutoTrackHelper.
 */
package com.dorteno.app.ui.reader.dialog.comment

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class CommentsDialogClickListener(val dialog: CommentsListDialog, val what: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        with(dialog) {
            when (what) {
                0 -> {
                    statusHelper.showLoading()
                    viewModel.getAllComments()
                }
                else -> {
                    dismiss()
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
