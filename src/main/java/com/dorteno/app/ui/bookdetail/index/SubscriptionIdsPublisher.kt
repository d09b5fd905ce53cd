/*
 * Forwards each SubscribeIds value it receives to the catalog view model's subscriptionIdsSubject.
 */
package com.dorteno.app.ui.bookdetail.index

import model.SubscribeIds

class SubscriptionIdsPublisher(private val viewModel: CatalogViewModel) : (SubscribeIds) -> Unit {
   override fun invoke(it: SubscribeIds) {
        viewModel.subscriptionIdsSubject.onNext(it)
    }
}
