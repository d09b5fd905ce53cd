/*
 * Verifies a Google Play purchase when called, so the check can run as a deferred task.
 */
package com.elritix.data

import java.util.concurrent.Callable

class GooglePurchaseCallable(
    val owner: PurchaseDataRepository,
    val packageName: String,
    val sku: String,
    val purchaseToken: String,
    val orderId: String?,
    val developerPayload: String?,
    val signature: String?,
) :
    Callable<Any> {

    override fun call(): Any {
        // Reads the cached section first, then passes it along with the purchase fields to the
        // network store's verification call, whose result is returned unchanged.
        val section = owner.coreStore.cacheStore.getSection()
        return owner.coreStore.networkStore.verifyGooglePurchase(
            packageName,
            sku,
            purchaseToken,
            section,
            orderId,
            developerPayload,
            signature)
    }
}
