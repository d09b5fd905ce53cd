/*
 * Queries store details for the given products by id and pairs each product with its matching
 * detail, keeping product order.
 */
package com.dorteno.app.ui.payment

import io.reactivex.ObservableSource
import app.model.Product
import app.billing.PurchaseManager
import kotlin.Pair

class ProductListFetcher(
    private val paymentClient: PurchaseManager
) : (List<Product>) -> ObservableSource<List<SkuWrapper>> {
    override fun invoke(products: List<Product>): ObservableSource<List<SkuWrapper>> {
        return paymentClient.querySkuDetails(
            products.map(Product::id)
        ).map { skuItems ->
            val sku = skuItems.map { Pair(it.id, it) }.toMap()
            // A product whose id has no match gets null details; if an id repeats among the sku
            // items, the last one wins in the map.
            products.map { SkuWrapper(sku[it.id], it) }
        }
    }
}
