/*
 * Wraps a completed OrderResponse in a ComponentResource marked SuccessState, so later steps
 * receive it as a success result.
 */
package com.dorteno.app.ui.main

import app.model.OrderResponse
import app.result.ComponentResource
import app.result.SuccessState

internal class RestoreBillViewModelCompleteGooglePlaySubscriptionDisposable1 : Function1<OrderResponse,ComponentResource<OrderResponse>> {
	override operator fun invoke(it: OrderResponse): ComponentResource<OrderResponse> = ComponentResource(SuccessState, it)
}
