/*
 * Handles a failed product load for one channel. It pushes an error result with no data to
 * productResults, then still reports the channel as selected.
 */
package com.dorteno.app.ui.payment

import app.result.ComponentError
import app.result.ComponentResource
import app.result.SuccessState
import util.FunctionInvoker
import kotlin.Pair

class ChannelProductErrorHandler(
    private val viewModel: PaymentViewModel,
    private val channel: String,
    private val channelName: String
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
        // Emitted after the error so that subscribers still learn the channel and channelName pair
        // even though its products failed to load.
        viewModel.selectedChannelResults.onNext(
            ComponentResource(SuccessState, Pair(channel, channelName))
        )
    }
}
