/*
 * Handles the two taps on the payment log screen, chosen by the action code: 0 leaves the screen
 * through the activity's back handling, and any other value retries by reloading the first page.
 */
package com.dorteno.app.ui.payment.log

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class PaymentLogClickListener(
    private val fragment: PaymentLogFragment,
    private val action: Int
) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                fragment.activity?.onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            else -> {
                fragment.mStateHelper.showLoading()
                // The first page then replaces the rows, as after a pull-to-refresh.
                fragment.binding.paymentRefresh.isRefreshing = true
                fragment._mViewModel.apply{
                    // Disposing pending requests first keeps an older page from being published
                    // after this reload.
                    disposables.clear()
                    requestPaymentList(PaymentLogActivity.DEFAULT_OFFSET)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
