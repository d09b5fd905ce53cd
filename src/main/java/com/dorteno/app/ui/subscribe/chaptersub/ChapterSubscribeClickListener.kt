package com.dorteno.app.ui.subscribe.chaptersub

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

// type 0 navigates back, any other type retries loading the records
class ChapterSubscribeClickListener(
    private val fragment: ChapterSubscribeFragment,
    private val type:Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(type){
            0-> fragment.activity?.onBackPressed()
            else-> {
                fragment.mStateHelper.showLoading()
                // The first page then replaces the rows, as after a pull-to-refresh.
                fragment.binding.recordRefresh.isRefreshing = true
                with(fragment.mViewModel) {
                    // Clearing drops any in-flight page request, so a late result is not appended
                    // after the reload from offset 0.
                    disposables.clear()
                    requestChapterSubscribeData(0)
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
