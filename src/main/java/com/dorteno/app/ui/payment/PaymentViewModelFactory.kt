/*
 * Builds a PaymentViewModel from the given clients, user id and platforms when a ViewModelProvider
 * asks for one.
 */
package com.dorteno.app.ui.payment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.billing.PurchaseManager

class PaymentViewModelFactory(
    private val paymentClients: Map<String, PurchaseManager>,
    private val userId: String?,
    private val platforms: List<String>
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any other requested class throws IllegalArgumentException.
        return if (modelClass.isAssignableFrom(PaymentViewModel::class.java)) {
            PaymentViewModel(paymentClients, userId, platforms) as T
        } else {
            throw IllegalArgumentException("No such ViewModel.")
        }
    }
}
