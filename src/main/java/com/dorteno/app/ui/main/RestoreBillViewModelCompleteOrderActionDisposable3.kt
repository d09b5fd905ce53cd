/*
 * Consumes the purchase through the payment client registered for the response's channel; if no
 * client is registered for that channel, nothing happens.
 */
package com.dorteno.app.ui.main

import app.model.OrderResponse

internal class RestoreBillViewModelCompleteOrderActionDisposable3(private val `viewModel$1`: RestoreBillViewModel) : Function1<OrderResponse,Unit> {
	override operator fun invoke(it: OrderResponse) {
		        `viewModel$1`.paymentClients[it.channel]?.consumePurchase(it.purchaseToken, it.orderId)

	}
}
