/*
 * Ignores its Boolean and asks the client's billing client to query purchases with true; either
 * cast throws if the types differ.
 */
package com.dorteno.app.ui.payment

import group.deny.platform_google.payment.GoogleBillingClient
import group.deny.platform_google.payment.GooglePayClient
import app.billing.PurchaseManager

class RestoreBillsSubscriber(private val client: PurchaseManager) :
    (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        ((client as GooglePayClient).billingClient as GoogleBillingClient).queryPurchases(true)
    }
}
