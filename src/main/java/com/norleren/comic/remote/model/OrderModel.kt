package com.norleren.comic.remote.model

import com.b.b.f

/**
 * Both ids are required but var, so they can be reassigned after construction.
 */
class OrderModel(
    var id: String,
    @f("order_id") var orderId: String
)
