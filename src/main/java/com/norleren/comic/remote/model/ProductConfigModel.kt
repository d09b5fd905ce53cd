package com.norleren.comic.remote.model

import com.b.b.f

/**
 * If data is not supplied, it becomes an empty list rather than null.
 */
class ProductConfigModel(@f(a = "data") val data: List<ProductDetailModel> = listOf())
