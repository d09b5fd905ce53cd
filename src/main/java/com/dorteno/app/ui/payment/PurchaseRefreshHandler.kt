/*
 * Ignores the given purchases and instead pushes the repository's pending orders to restoredBills.
 */
package com.dorteno.app.ui.payment

import billing.PurchaseInfo

class PurchaseRefreshHandler(private val viewModel: PaymentViewModel) :
    (List<PurchaseInfo>) -> Unit {
    override fun invoke(purchases: List<PurchaseInfo>) {
        val result = viewModel.paymentRepository.getPendingOrders()

        viewModel.restoredBills.onNext(result)
    }
}
