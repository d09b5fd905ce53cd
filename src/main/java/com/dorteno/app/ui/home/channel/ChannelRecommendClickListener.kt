/*
 * Handles clicks on the channel recommend screen according to its action code: 0 shows loading,
 * re-enables paging and requests the recommendations again, while any other value finishes the
 * hosting activity. After either branch, the click is reported to the analytics tracker.
 */
package com.dorteno.app.ui.home.channel

import android.view.View
import androidx.core.app.ActivityCompat
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ChannelRecommendClickListener(
    private val fragment: ChannelRecommendFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            // Retry: show loading and request the recommendations again
            0 -> {
                fragment.mStateHelper.showLoading()
                fragment.loadMoreListener.setHasMoreData(true)
                fragment.viewModel.requestChannelRecommend()
            }
            // Close the screen
            else -> {
                ActivityCompat.finishAfterTransition(fragment.requireActivity())
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
