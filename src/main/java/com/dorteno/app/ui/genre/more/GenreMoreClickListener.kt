/*
 * Handles clicks on the genre-more screen, where kind picks the action: 0 reloads the genre list
 * through the fragment's view model, 1 goes back through the activity, and any other value shows
 * the filter layout. Every branch reports the click to SensorsData only after its own action has
 * run.
 */
package com.dorteno.app.ui.genre.more

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class GenreMoreClickListener(val fragment: GenreMoreFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                fragment.mViewModel.requestGenreList()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            1 -> {
                fragment.requireActivity().onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            else -> {
                val parent = fragment.mFilterLayout.parent
                val filterLayout = fragment.mFilterLayout
                if (parent == null) {
                    // First show: attach the filter layout to the activity content
                    val decorView = fragment.requireActivity().window.decorView
                    val contentView = (decorView as ViewGroup).findViewById<View>(android.R.id.content)
                    (contentView as FrameLayout).addView(filterLayout)
                } else {
                    val value = filterLayout
                    value.setVisibility(0)
                    value.statusResult = value.statusSelection
                    value.sortResult = value.sortSelection
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
