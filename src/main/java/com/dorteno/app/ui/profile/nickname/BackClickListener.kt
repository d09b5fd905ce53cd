/*
 * Handles the nickname screen's back click by running the host activity's back navigation, then
 * reporting the click for auto-tracking.
 */
package com.dorteno.app.ui.profile.nickname

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class BackClickListener(private val fragment: NickNameFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        // A detached fragment has no activity, so only the tracking call runs.
        fragment.activity?.onBackPressed()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
