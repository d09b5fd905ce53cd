/*
 * Click handler whose type selects the action: 0 leaves the screen through the activity's back
 * handling, and any other value shows loading and subscribes to the download list again. Each
 * branch then reports the click to Sensors analytics.
 */
package com.dorteno.app.ui.download.manage

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class DownloadManageClickListener(val fragment: ChapterDownloadManageFragment, val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                fragment.activity?.onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                fragment.mStateHelper.showLoading()
                fragment.mViewModel.observeDownloadList()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
