/*
 * Forwards each completed-subscription ComponentResource to the view model's finishSubject, which
 * hands the result to anything observing that subject.
 */
package com.dorteno.app.ui.main

import app.model.OrderResponse
import app.result.ComponentResource

internal class RestoreBillViewModelCompleteGooglePlaySubscriptionDisposable3(private val `viewModel$1`: RestoreBillViewModel) : Function1<ComponentResource<OrderResponse>,Unit> {
	override operator fun invoke(it: ComponentResource<OrderResponse>) {
		    `viewModel$1`.finishSubject.onNext(it)
	}
}
