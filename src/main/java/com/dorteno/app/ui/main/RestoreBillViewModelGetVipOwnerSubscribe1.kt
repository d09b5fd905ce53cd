/*
 * Pushes each UserAction from the VIP owner lookup onto the view model's errorSubject for its
 * observers.
 */
package com.dorteno.app.ui.main

import app.model.UserAction

internal class RestoreBillViewModelGetVipOwnerSubscribe1(private val `viewModel$1`: RestoreBillViewModel) : Function1<UserAction,Unit> {
	override operator fun invoke(it: UserAction) {
		        `viewModel$1`.errorSubject.onNext(it)
	}
}
