package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * The products on sale with the banner above them as the server sends them. Every key may be absent and then
 * takes the default here.
 */
data class PurchaseWithBannerModel(
    @Json(name = "products")
    val products: List<PurchaseProductModel> = emptyList(),
    @Json(name = "banner")
    val banner: LinkBannerModel? = null
)
