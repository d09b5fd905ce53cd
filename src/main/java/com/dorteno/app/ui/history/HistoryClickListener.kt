/*
 * Handles two history-screen clicks by action code: 0 shows the loading state and asks the view
 * model for the history again; any other code finishes the activity, running its exit transition.
 */
package com.dorteno.app.ui.history

import android.view.View
import androidx.core.app.ActivityCompat
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class HistoryClickListener(
    private val fragment: HistoryFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                fragment.stateHelper.showLoading()
                fragment.viewModel.requestHistory()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                ActivityCompat.finishAfterTransition(fragment.requireActivity())
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
