/*
 * Wraps each verified order in a Resource, producing the type the consumer above accepts.
 */
package com.dorteno.app.ui.main

import model.VerifiedOrder
import resource.Resource

private object CompleteGooglePlaySubscriptionMapper : (VerifiedOrder) -> Resource<VerifiedOrder> {

    override fun invoke(it: VerifiedOrder) = Resource(it)
}
