/*
 * Chooses the backend call that completes a restored order by checking its channel against
 * "huawei": one branch calls completeHuaWei, the other calls completeGooglePlay. The chosen Single
 * goes to d_2 with a FunctionCallback that copies the order's channel onto the server's
 * OrderResponse.
 */
package com.dorteno.app.ui.main

import com.dorteno.app.ui.payment.CompleteOrder
import kotlin.text.q_2
import io.reactivex.Single

internal class RestoreBillViewModelCompleteOrderActionDisposable2(private val `viewModel$1`: RestoreBillViewModel) : Function1<CompleteOrder,Single<*>> {
	@Suppress("UNCHECKED_CAST")
	override operator fun invoke(it: CompleteOrder): Single<*> {
		    val single = if (q_2.p(it.channel, "huawei")) {
			// Only the Huawei call also gets the channel; both calls pass null as their fifth
			// argument.
			val source = `viewModel$1`.repo.completeHuaWei(it.packageName, it.sku, it.purchaseToken, it.orderId, null, it.channel)
			// The callback captures the incoming order so its channel can be written onto the
			// response.
			val callback = FunctionCallback(1, RestoreBillViewModelCompleteOrderActionDisposable21(it) as Function1<Any?, Any?>)
			io.reactivex.internal.operators.single.d_2(source, callback, 1)
		} else {
			val source = `viewModel$1`.repo.completeGooglePlay(it.packageName, it.sku, it.purchaseToken, it.orderId, null)
			val callback = FunctionCallback(2, RestoreBillViewModelCompleteOrderActionDisposable22(it) as Function1<Any?, Any?>)
			io.reactivex.internal.operators.single.d_2(source, callback, 1)
		}
	return single
	}


}
