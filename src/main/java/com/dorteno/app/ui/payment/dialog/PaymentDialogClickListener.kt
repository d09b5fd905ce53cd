/*
 * Sends a view click to one of two handlers chosen by kind. Kind 0 treats owner as a
 * PaymentDialogController and calls its single-sku click handler. Any other kind treats owner as a
 * PaymentDialogFragment, asks its view model for payment channels again, and reports the click to
 * Sensors analytics.
 */
package com.dorteno.app.ui.payment.dialog

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import io.reactivex.disposables.Disposable

class PaymentDialogClickListener(private val owner: Any, private val kind: Int)
    : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            // The owner cast is unchecked, so pairing kind 0 with a fragment, or any other kind
            // with a controller, throws ClassCastException.
            0 -> PaymentDialogController.onSingleSkuClick(owner as PaymentDialogController, view)
            else -> {
                val viewModel = (owner as PaymentDialogFragment).viewModel
                // Drop the pending request before starting a new one
                val pending = viewModel.requestDisposable
                if (pending != null) {
                    // The pending request is added to the view model's disposables before the new
                    // channel request starts.
                    viewModel.disposables.add(pending as Disposable)
                }
                viewModel.requestPaymentChannels()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
