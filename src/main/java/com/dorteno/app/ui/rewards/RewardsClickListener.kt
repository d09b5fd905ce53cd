/*
 * One click listener for three buttons, chosen by kind: 0 retries the page load, 1 goes back, and
 * any other kind dismisses a VipRewardsDialog.
 */
package com.dorteno.app.ui.rewards

import android.view.View
import androidx.fragment.app.Fragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * The fragment must match the kind, RewardsFragment for 0 and 1 and VipRewardsDialog otherwise, or
 * the cast throws.
 */
class RewardsClickListener(private val fragment: Fragment, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) =
        when (kind) {
            0 -> {
                with((fragment as RewardsFragment)) {
                    stateHelper.showLoading()
                    viewModel.requestMissionPage()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            1 -> {
                (fragment as RewardsFragment).requireActivity().onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                (fragment as VipRewardsDialog).dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
}
