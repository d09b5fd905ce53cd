/*
 * Sends a click on the ranking screen to one of three fragment actions, chosen by the action code
 * given at construction, and then reports the click to the Sensors Data auto-track helper.
 */
package com.dorteno.app.ui.ranking

import android.view.View
import androidx.core.app.ActivityCompat
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class RankingClickListener(private val fragment: RankingNewFragment, private val action: Int) : View.OnClickListener {
    // action 0 closes the screen, 1 reloads the tabs, anything else reloads the first page
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // finishAfterTransition lets any exit transition play before the activity
                // finishes, and requireActivity throws if the fragment is detached.
                ActivityCompat.finishAfterTransition(fragment.requireActivity())
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            1 -> {
                fragment.mViewModel.requestRankingTabList(fragment.mSection)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            else -> {
                fragment.requestRankingList(1)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }

}
