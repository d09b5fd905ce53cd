/*
 * Pairs an order's id with its order_id, and both can be reassigned.
 */
package com.norleren.comic.remote.model

import com.google.gson.annotations.SerializedName

class OrderModel(
    var id: String,
    @SerializedName("order_id") var orderId: String
)
