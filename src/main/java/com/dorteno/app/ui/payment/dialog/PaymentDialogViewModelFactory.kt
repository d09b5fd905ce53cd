/*
 * Creates a PaymentDialogViewModel for ViewModelProvider, passing along the payment clients, user,
 * platforms and the SKU, channel, type, quantity, price and currency.
 */
package com.dorteno.app.ui.payment.dialog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class PaymentDialogViewModelFactory(
    private val paymentClients: Map<String, app.billing.PurchaseManager>, val userId: String?,
    private val platforms: List<String>, val skuId: String, val paymentChannel: String,
    val paymentType: String, val quantity: Int, val price: String,
    val currencyCode: String) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes, so asking for ViewModel::class.java returns a
        // PaymentDialogViewModel too. Unrelated classes throw IllegalArgumentException.
        if (modelClass.isAssignableFrom(PaymentDialogViewModel::class.java)) return PaymentDialogViewModel(paymentClients, userId,
            platforms, skuId, paymentChannel, paymentType, quantity, price, currencyCode) as T
        else throw IllegalArgumentException("No such ViewModel.")
    }
}
