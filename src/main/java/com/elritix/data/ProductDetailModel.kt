package com.elritix.data

/**
 * One product's prices on one payment channel; isLocal tells a price in the user's local currency,
 * showPrice is the text to show for it.
 */
data class ProductDetailModel(
    val productId: String,
    val originalPrice: String,
    val realPrice: String,
    val discountPrice: String,
    val currency: String,
    val isLocal: Boolean,
    val showPrice: String
)
