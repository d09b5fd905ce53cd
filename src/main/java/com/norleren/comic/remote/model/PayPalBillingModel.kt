package com.norleren.comic.remote.model

import com.b.b.f

/**
 * Pairs a product with a payment; neither id has a default.
 */
class PayPalBillingModel(
    @f("product_id") val productId: String,
    @f("payment_id") val paymentId: String
)
