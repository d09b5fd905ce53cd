/*
 * Publishes a product result to productResults, then marks the channel as selected with a success
 * result that carries the channel and channelName pair.
 */
package com.dorteno.app.ui.payment

import app.result.ComponentResource
import app.result.SuccessState
import kotlin.Pair

class ChannelProductResultHandler(
    private val viewModel: PaymentViewModel,
    private val channel: String,
    private val channelName: String,
) : (ComponentResource<*>) -> Unit {
    override fun invoke(result: ComponentResource<*>) {
        // Products go out before the selection, so listeners on both subjects see them in that
        // order.
        viewModel.productResults.onNext(result)
        viewModel.selectedChannelResults.onNext(
            ComponentResource(SuccessState, Pair(channel, channelName))
        )
    }
}
