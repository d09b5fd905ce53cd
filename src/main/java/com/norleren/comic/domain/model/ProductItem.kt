package com.norleren.comic.domain.model

/**
 * A coin package on sale: its price as shown, the bonus coins it adds (may be empty), and whether it
 * is a promotion or a first-purchase offer.
 */
data class ProductItem(
        @JvmField val name: String,
        @JvmField val price: String,
        @JvmField val premium: String? = null,
        @JvmField val isFirst: Boolean = false,
        @JvmField val isPromo: Boolean = false
)
