/*
 * Sends clicks on the top-fans screen either to a fresh ranking request through the fragment's
 * view model or to closing the hosting activity with its exit transition. Both branches report the
 * click to the analytics tracker after acting on it.
 */
package com.dorteno.app.ui.bookdetail.topfans

import android.view.View
import androidx.core.app.ActivityCompat
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

// type 0 reloads the ranking, any other type closes the screen
class TopFansClickListener(
    val fragment: TopFansFragment,
    val type: Int
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                fragment.viewModel.requestBookRewardList()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                ActivityCompat.finishAfterTransition(fragment.requireActivity())
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
