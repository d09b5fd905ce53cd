package com.dorteno.app.ui.subscribe.record

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class SubscribeRecordClickListener(
  val fragment: SubscribeRecordFragment,
  val action: Int
) : View.OnClickListener {
  // action 0 navigates back, any other value reloads the records
  override fun onClick(v: View) {
    when (action) {
      0 -> fragment.activity?.onBackPressed()
      else -> {
        fragment.mStateHelper.showLoading()
        // The first page then replaces the records, as after a pull-to-refresh.
        fragment.binding.recordRefresh.isRefreshing = true
        fragment.mViewModel
          .run {
            disposables.clear()
            // Reloading passes 0, the same as a pull-to-refresh.
            requestCostBook(0)
          }
      }
    }
    // The click is tracked for both actions, after the action runs.
    SensorsDataAutoTrackHelper.trackViewOnClick(v)
  }
}
