/*
 * Publishes each product-list result, success or error, to productResults, and then reports the
 * client's channel with channelName as the selected channel.
 */
package com.dorteno.app.ui.payment

import group.deny.platform_google.payment.GooglePayClient
import app.billing.PurchaseManager
import app.result.ComponentResource
import app.result.SuccessState
import kotlin.Pair

class ProductListChannelSubscriber(
    private val viewModel: PaymentViewModel,
    private val paymentClient: PurchaseManager,
    private val channelName: String
) : (ComponentResource<*>) -> Unit {
    override fun invoke(result: ComponentResource<*>) {
        viewModel.productResults.onNext(result)

        viewModel.selectedChannelResults.onNext(
            ComponentResource(
                SuccessState,
                Pair(
                    (paymentClient as GooglePayClient).channel,
                    channelName
                )
            )
        )
    }
}
