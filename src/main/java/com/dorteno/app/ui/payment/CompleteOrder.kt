/*
 * Holds one finished purchase, with the order id possibly null.
 */
package com.dorteno.app.ui.payment

data class CompleteOrder(
    val packageName: String,
    val sku: String,
    val purchaseToken: String,
    val orderId: String?,
    val channel: String
)
