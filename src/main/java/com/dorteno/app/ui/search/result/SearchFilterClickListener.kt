/*
 * Handles clicks inside the search filter panel. Mode 0 hides the panel, turns the pending sort,
 * status and tag choices into the applied ones, and calls the layout's listener. Every other mode
 * passes the click to SearchFilterLayout.handleClick. Only mode 0 clicks are reported to
 * SensorsData here.
 */
package com.dorteno.app.ui.search.result

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class SearchFilterClickListener(private val layout: SearchFilterLayout, private val mode: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                layout.visibility = View.GONE
                // Apply the pending selection and report whether it differs from the current one
                if (layout.sortFilter != layout.pendingSortFilter ||
                    layout.statusFilter != layout.pendingStatusFilter ||
                    layout.tagFilter != layout.pendingTagFilter
                ) {
                    layout.sortFilter = layout.pendingSortFilter
                    layout.statusFilter = layout.pendingStatusFilter
                    layout.tagFilter = layout.pendingTagFilter
                    // The pending fields are cleared after being copied. SearchResultClickListener
                    // fills them again from the applied values each time the panel is shown again.
                    layout.pendingSortFilter = null
                    layout.pendingStatusFilter = null
                    layout.pendingTagFilter = null
                    // The first argument true tells the listener that the applied filters changed,
                    // for example so it can search again.
                    layout.listener?.invoke(true, layout.sortFilter, layout.statusFilter, layout.tagFilter)
                } else {
                    layout.sortFilter = layout.pendingSortFilter
                    layout.statusFilter = layout.pendingStatusFilter
                    layout.tagFilter = layout.pendingTagFilter
                    layout.pendingSortFilter = null
                    layout.pendingStatusFilter = null
                    layout.pendingTagFilter = null
                    // The first argument is false because nothing changed, but the unchanged
                    // filters are still passed.
                    layout.listener?.invoke(false, layout.sortFilter, layout.statusFilter, layout.tagFilter)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            else -> {
                SearchFilterLayout.handleClick(layout, view)
            }
        }
    }
}
