/*
 * Acts as a callback that pushes every verified-order resource it receives into the view model's
 * Google Play subscription subject.
 */
package com.dorteno.app.ui.main

import model.VerifiedOrder
import resource.Resource

private class CompleteGooglePlaySubscriptionConsumer(
    private val model: RestoreBillViewModel,
) : (Resource<VerifiedOrder>) -> Unit {

    override operator fun invoke(resource: Resource<VerifiedOrder>) {
        model.googlePlaySubscriptionSubject.onNext(resource)
    }
}
