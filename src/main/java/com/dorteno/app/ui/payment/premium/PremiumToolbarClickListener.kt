/*
 * Handles toolbar navigation and error-retry clicks for PremiumListFragment, and the action code
 * picks which one.
 */
package com.dorteno.app.ui.payment.premium

import android.view.View
import androidx.core.app.ActivityCompat
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class PremiumToolbarClickListener(
    private val fragment: PremiumListFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            // Action 0x0 closes the hosting activity; every other value reloads the list from
            // offset zero under a loading view.
            0x0 -> ActivityCompat.finishAfterTransition(fragment.requireActivity())
            else -> fragment.apply {
                stateHelper.showLoading()
                viewModel.apply {
                    disposables.clear()
                    requestPremiumList(0)
                }
            }
        }
        // The click is reported to tracking after either action.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
