package com.dorteno.app.ui.payment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.billing.PurchaseManager
import app.model.PaymentChannel

class PaymentViewModelFactory(
    private val paymentClients: MutableMap<String, PurchaseManager>,
    private val userId: String?,
    private val platforms: List<PaymentChannel>
) : ViewModelProvider.Factory {
    /**
     * Only PaymentViewModel can be built. Any other class throws IllegalArgumentException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (modelClass.isAssignableFrom(PaymentViewModel::class.java)) {
            PaymentViewModel(paymentClients, userId, platforms) as T
        } else {
            throw IllegalArgumentException("No such ViewModel.")
        }
    }
}
