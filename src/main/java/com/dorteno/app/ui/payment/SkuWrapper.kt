/*
 * Pairs a product with its store sku, which may be null, and compares wrappers by both values.
 */
package com.dorteno.app.ui.payment

import billing.SkuItem
import app.model.Product

class SkuWrapper(val sku: SkuItem?, val product: Product) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SkuWrapper) {
            return false
        }
        if (product != other.product) {
            return false
        }
        if (sku != other.sku) {
            return false
        }
        return true
    }

    /**
     * This agrees with equals, and a null sku adds 0, so wrappers with equal product and sku hash
     * the same.
     */
    override fun hashCode(): Int = product.hashCode() * 31 + (sku?.hashCode() ?: 0)

    override fun toString(): String = "SkuWrapper(product=$product, sku=$sku)"
}
