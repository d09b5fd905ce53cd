package com.elritix.data

// Left out of the build: PurchaseDataRepository.completeHuaWei, the other store's purchase check
// (its HuaWeiPurchaseTask stands nowhere and nothing calls the method), kept here verbatim.

/*
    fun completeHuaWei(
        packageName: String,
        sku: String,
        purchaseToken: String,
        purchaseData: String?,
        dataSignature: String?,
        orderId: String?
    ) =
        Single.create(
            HuaWeiPurchaseTask(
                this,
                packageName,
                sku,
                purchaseToken,
                purchaseData,
                dataSignature,
                orderId
            )
        )
            .doOnSuccess {
                // The stored order is deleted only after the task succeeds, matched by sku and
                // orderId; on failure the record is kept.
                coreStore.databaseStore.deletePaymentOrder(sku, orderId)
            }
            .compose(SingleErrorTransformer())
            .map { it }
            .subscribeOn(Schedulers.io())
*/
