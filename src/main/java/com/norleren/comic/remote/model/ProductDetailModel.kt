package com.norleren.comic.remote.model

import com.b.b.f

/**
 * Only premium is nullable, yet it defaults to an empty string, not null.
 */
class ProductDetailModel(
        @f(a = "id") val id: String = "",
        @f(a = "name") val name: String = "",
        @f(a = "price") val price: String = "",
        @f(a = "priceValue") val priceValue: Int = 0,
        @f(a = "premium") val premium: String? = "",
        @f(a = "first") val first: Boolean = false,
        @f(a = "recommend") val recommend: Boolean = false)
