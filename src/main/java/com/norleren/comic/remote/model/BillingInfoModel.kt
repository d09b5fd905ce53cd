/*
 * Carries a purchase's package name, product id and purchase token, under JSON keys identical to
 * the property names.
 */
package com.norleren.comic.remote.model

import com.google.gson.annotations.SerializedName

class BillingInfoModel(@SerializedName("packageName") val packageName: String,
                       @SerializedName("productId") val productId: String,
                       @SerializedName("purchaseToken") val purchaseToken: String
)
{

}
