package com.dorteno.app.ui.search.result

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * Mode 0 is the confirm action that commits the pending filters; any other mode passes the click
 * to SearchFilterLayout.handleClick.
 */
class SearchFilterClickListener(private val layout: SearchFilterLayout, private val mode: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                layout.visibility = View.GONE
                // Apply the pending selection and report whether it differs from the current one
                if (layout.filter1 != layout.pendingFilter1 ||
                    layout.filter2 != layout.pendingFilter2 ||
                    layout.filter3 != layout.pendingFilter3
                ) {
                    layout.filter1 = layout.pendingFilter1
                    layout.filter2 = layout.pendingFilter2
                    layout.filter3 = layout.pendingFilter3
                    // Pending values are cleared after the commit; they are seeded again from the
                    // committed filters when the overlay is reopened.
                    layout.pendingFilter1 = null
                    layout.pendingFilter2 = null
                    layout.pendingFilter3 = null
                    // The first argument is true only when at least one of the three filters
                    // changed.
                    layout.listener?.invoke(true, layout.filter1, layout.filter2, layout.filter3)
                } else {
                    layout.filter1 = layout.pendingFilter1
                    layout.filter2 = layout.pendingFilter2
                    layout.filter3 = layout.pendingFilter3
                    layout.pendingFilter1 = null
                    layout.pendingFilter2 = null
                    layout.pendingFilter3 = null
                    layout.listener?.invoke(false, layout.filter1, layout.filter2, layout.filter3)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            else -> {
                SearchFilterLayout.handleClick(layout, view)
            }
        }
    }
}
