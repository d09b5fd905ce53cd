/*
 * Handles clicks for a GiftWallFragment. Type 0 reloads the reward list from index 0. Any other
 * type ends the activity with its exit transition. Both paths report the click to Sensors
 * analytics.
 */
package com.dorteno.app.ui.gift.giftwall

import android.view.View

import androidx.core.app.ActivityCompat

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class GiftWallClickListener(
  val fragment: GiftWallFragment,
  val type: Int
) : View.OnClickListener {

  override fun onClick(v: View) {
    when (type) {
      0 -> {
        fragment.viewModel.requestBookRewardList(0)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
      }

      else -> {
        ActivityCompat.finishAfterTransition(fragment.requireActivity())
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
      }
    }
  }
}
