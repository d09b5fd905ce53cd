/*
 * Records every purchase in the list with the repository, passing each one's sku id and purchase
 * token; an empty list records nothing.
 */
package com.dorteno.app.ui.payment

import billing.PurchaseInfo
import app.mapper.BillingHelper

class PurchaseInfoHandler(private val viewModel: PaymentViewModel) :
    (List<PurchaseInfo>) -> Unit {
    override fun invoke(purchases: List<PurchaseInfo>) {
        purchases.forEach {
            BillingHelper.recordPurchase(viewModel.paymentRepository, it.skuId, it.purchaseToken)
        }
    }
}
