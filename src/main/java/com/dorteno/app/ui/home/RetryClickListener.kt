/*
 * On a retry click, reopens paging, cancels the pending loads, reloads the home data as a refresh
 * and reports the click to analytics.
 */
package com.dorteno.app.ui.home

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class RetryClickListener(private val fragment: HomeFragmentNew) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.loadMoreListener.setHasMoreData(true)
        fragment.viewModel.value.run {
            onCleared()
            loadHomeData(true)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
