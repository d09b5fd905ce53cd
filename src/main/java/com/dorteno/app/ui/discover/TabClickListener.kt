/*
 * Moves the discover pager to the tab's fixed position when clicked, then tracks the click.
 */
package com.dorteno.app.ui.discover

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class TabClickListener(
    val fragment: DiscoverFragment,
    val position: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Read before setCurrentItem, so the jump is measured from the page shown at click time:
        // current 2 to position 3 scrolls smoothly, 2 to 0 jumps.
        val current = fragment.requireBinding().mainTypePager.currentItem
        // Only animate when moving to a neighbouring page
        fragment.requireBinding().mainTypePager.setCurrentItem(
            position,
            kotlin.math.abs(current - position) == 1
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
