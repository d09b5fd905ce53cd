/*
 * Handles a click by kind: 0 navigates back through the fragment's activity, any other value
 * restarts loading, and every click is then tracked.
 */
package com.dorteno.app.ui.download

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ChapterDownloadClickListener(val fragment: ChapterDownloadFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                fragment.activity?.onBackPressed()
            }
            else -> {
                // Shows the loading state first, then calls onCleared and prepare on the view
                // model; prepare always runs last.
                fragment.mStateHelper.showLoading()
                fragment.mViewModel.onCleared()
                fragment.mViewModel.prepare()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
