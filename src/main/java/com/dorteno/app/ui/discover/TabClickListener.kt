package com.dorteno.app.ui.discover

import android.view.View
import app.binding.HomeHeaderBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class TabClickListener(
    val fragment: DiscoverFragment,
    val position: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The page is read before switching, so tapping from 2 to 3 animates but 0 to 3 jumps.
        val current = DiscoverFragment.requireBinding(fragment).typePager.currentItem
        // Only animate when moving to a neighbouring page
        (fragment.binding!! as HomeHeaderBinding).typePager.b(
            position,
            kotlin.math.abs(current - position) == 1
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
