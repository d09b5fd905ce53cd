/*
 * Handles the end page's navigation clicks: type 0 goes back through the hosting EndActivity, and
 * any other type reloads the data and shows the loading state; both paths report the click for
 * auto-tracking.
 */
package com.dorteno.app.ui.reader.end

import android.view.View
import android.view.View.OnClickListener
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class EndNavClickListener(private val owner: EndFragment, private val type: Int) : OnClickListener {
    override fun onClick(v: View?) {
        if (type == 0) {
            (this.owner.requireActivity() as EndActivity).onBackPressed()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        this.owner.getViewModel().loadData()
        this.owner.mStateHelper.showLoading()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
