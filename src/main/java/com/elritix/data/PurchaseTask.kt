/*
 * Defers a Google Play purchase transaction request until call runs. The request is sent with the
 * cached section as its source.
 */
package com.elritix.data

import java.util.concurrent.Callable

class PurchaseTask(
    val repository: PurchaseDataRepository,
    val packageName: String,
    val sku: String,
    val purchaseToken: String,
    val payload: String?,
    val extra: String?,
) : Callable<Any?> {
    /**
     * payload is sent as transId and extra as price; the network store's result is returned as is.
     */
    override fun call(): Any? {
        return repository.coreStore.run {
            cacheStore.getSection()
        }.let { src ->
            repository.coreStore.networkStore.purchaseTransactionGP(
                packageId = packageName,
                productId = sku,
                purchaseToken = purchaseToken,
                transId = payload,
                src = src,
                price = extra
            )
        }
    }
}
