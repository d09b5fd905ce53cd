/*
 * Routes clicks on the search screen by an action code fixed at construction: 0 empties the input,
 * focuses it and shows the keyboard, 1 goes back, and any other value clears the search focus.
 * Each branch reports the click to Sensors auto-tracking after it acts.
 */
package com.dorteno.app.ui.search

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import group.deny.app.util.AppUtils

class SearchClickListener(val activity: SearchActivity, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when(action) {
            0 -> {
                activity.binding.searchInput.setText("")
                activity.binding.searchInput.requestFocus()
                AppUtils.setSoftInputVisible(activity.binding.searchInput, true)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            1 -> {
                activity.onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            else -> {
                activity.clearSearchFocus()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
