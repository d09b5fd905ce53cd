/*
 * Wraps each product in a SkuWrapper with null in the first slot, keeping list order and size.
 */
package com.dorteno.app.ui.payment

import app.model.Product

object ChannelProductMapper : (List<Product>) -> List<SkuWrapper> {
    override fun invoke(products: List<Product>): List<SkuWrapper> {
        return products.map {
            SkuWrapper(
                null,
                it
            )
        }
    }
}
