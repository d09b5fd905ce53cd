/*
 * Gson wrapper holding the list of product entries found under the "data" key.
 */
package com.norleren.comic.remote.model

import com.google.gson.annotations.SerializedName

class ProductConfigModel(@SerializedName("data") val data: List<ProductDetailModel> = listOf())
