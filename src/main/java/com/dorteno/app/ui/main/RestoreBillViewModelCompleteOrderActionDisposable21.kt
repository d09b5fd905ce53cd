/*
 * Copies the channel of the order being completed onto the OrderResponse from completeHuaWei, so
 * later steps can look up the payment client by channel.
 */
package com.dorteno.app.ui.main

import com.dorteno.app.ui.payment.CompleteOrder
import app.model.OrderResponse

internal class RestoreBillViewModelCompleteOrderActionDisposable21(private val `$completeOrder`: CompleteOrder) : Function1<OrderResponse,Unit> {
	override operator fun invoke(it: OrderResponse) {
		    it.channel = `$completeOrder`.channel
	}


}
