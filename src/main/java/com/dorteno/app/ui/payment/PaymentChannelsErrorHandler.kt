/*
 * Turns a failure while loading payment channels into an error result with no data on
 * productResults. Unlike the channel-product error handler, it selects no channel.
 */
package com.dorteno.app.ui.payment

import app.result.ComponentError
import app.result.ComponentResource
import util.FunctionInvoker

class PaymentChannelsErrorHandler(
    private val viewModel: PaymentViewModel
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        viewModel.productResults.onNext(
            ComponentResource(
                ComponentError(
                    FunctionInvoker.errorCode(it, it),
                    FunctionInvoker.errorDesc(it, "desc"),
                ),
                null
            )
        )
    }
}
