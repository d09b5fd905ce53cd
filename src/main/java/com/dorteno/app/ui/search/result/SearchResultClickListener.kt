/*
 * Handles two kinds of click on the search result screen. Mode 0 runs the search again for the
 * fragment's keyword. Any other mode opens the filter panel. The first time, it is added to the
 * activity's content frame and fills it. Later it is made visible again, and its pending filters
 * are set from the applied ones, so edits start from what is in effect.
 */
package com.dorteno.app.ui.search.result

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class SearchResultClickListener(private val fragment: SearchResultFragment, private val mode: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                fragment.mViewModel.search(fragment.keyword)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            else -> {
                // A null parent means the panel has never been attached to the window.
                val parent = fragment.mFilterLayout.value.parent
                if (parent == null) {
                    // First time: attach the filter layout over the activity content
                    (fragment.requireActivity().window.decorView as ViewGroup).findViewById<FrameLayout>(android.R.id.content)
                        .addView(
                            fragment.mFilterLayout.value,
                            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                        )
                } else {
                    fragment.mFilterLayout.value.visibility = View.VISIBLE
                    // Without this, the pending values would still be null after the last confirm,
                    // and confirming would apply null filters.
                    fragment.mFilterLayout.value.pendingSortFilter = fragment.mFilterLayout.value.sortFilter
                    fragment.mFilterLayout.value.pendingStatusFilter = fragment.mFilterLayout.value.statusFilter
                    fragment.mFilterLayout.value.pendingTagFilter = fragment.mFilterLayout.value.tagFilter
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
