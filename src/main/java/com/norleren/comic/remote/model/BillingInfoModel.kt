package com.norleren.comic.remote.model

import com.b.b.f

/**
 * All three strings are required and non-nullable.
 */
class BillingInfoModel(@f(a = "packageName") val packageName: String,
                       @f(a = "productId") val productId: String,
                       @f(a = "purchaseToken") val purchaseToken: String
)
{

}
