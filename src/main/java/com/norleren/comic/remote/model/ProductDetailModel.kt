/*
 * Gson model of one purchasable product, which carries its price both as a display string and as
 * an integer value.
 */
package com.norleren.comic.remote.model

import com.google.gson.annotations.SerializedName

class ProductDetailModel(
        @SerializedName("id") val id: String = "",
        @SerializedName("name") val name: String = "",
        @SerializedName("price") val price: String = "",
        @SerializedName("priceValue") val priceValue: Int = 0,
        @SerializedName("premium") val premium: String? = "",
        @SerializedName("first") val first: Boolean = false,
        @SerializedName("recommend") val recommend: Boolean = false)
