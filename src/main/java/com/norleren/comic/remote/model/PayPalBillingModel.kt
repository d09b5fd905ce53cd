/*
 * Links a product id to a PayPal payment id, both kept as strings.
 */
package com.norleren.comic.remote.model

import com.google.gson.annotations.SerializedName

class PayPalBillingModel(
    @SerializedName("product_id") val productId: String,
    @SerializedName("payment_id") val paymentId: String
)
