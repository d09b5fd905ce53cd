/*
 * Handles clicks on the payment fragment, where the mode chooses between reloading channels and
 * leaving the screen. Both paths report the click to Sensors analytics after acting.
 */
package com.dorteno.app.ui.payment

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import io.reactivex.disposables.Disposable

// Mode 0 retries loading the payment channels, any other mode navigates back.
class PaymentFragmentClickListener(
    val fragment: PaymentFragment,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val viewModel = fragment.viewModel
                // Any pending request is handed to the view model's disposables before a new
                // channel request starts.
                val pending = viewModel.pendingRequest
                if (pending != null) {
                    viewModel.disposables.add(pending as Disposable)
                }
                viewModel.requestPaymentChannels()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            else -> {
                fragment.activity?.onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
