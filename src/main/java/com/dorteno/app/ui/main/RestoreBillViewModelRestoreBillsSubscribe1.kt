/*
 * Runs when the payment client emits its Boolean and ignores the value itself. It marks the Google
 * billing client as connected, then, for a logged-in user, fetches the VIP owner, whose UserAction
 * ends up on errorSubject. The client must be a GooglePayClient whose billingClient is a
 * GoogleBillingClient, or the casts throw.
 */
package com.dorteno.app.ui.main

import group.deny.goodbook.injection.AppComponents
import group.deny.platform_google.payment.GoogleBillingClient
import group.deny.platform_google.payment.GooglePayClient
import app.billing.PurchaseManager as PaymentClient

internal class RestoreBillViewModelRestoreBillsSubscribe1(private val `$client`: PaymentClient, private val `viewModel$1`: RestoreBillViewModel) : Function1<Boolean,Unit> {
	@Suppress("UNCHECKED_CAST")
	override operator fun invoke(it: Boolean) {
		        (`$client` as GooglePayClient).apply {
		            (billingClient as GoogleBillingClient).setConnected(true)
		        }
		        // A user id of zero or below skips the VIP lookup.
		        if (AppComponents.getUserId() > 0) {
		            val vipOwner = `viewModel$1`.vipRepository.getVipOwner()
		            val callback = FunctionCallback(10, RestoreBillViewModelGetVipOwnerSubscribe1(`viewModel$1`) as Function1<Any?, Any?>)
		            val disposable = io.reactivex.internal.operators.single.d_2(vipOwner, callback, 1).e()
		            `viewModel$1`.disposables.b(disposable)
		        }
	}


}
