/*
 * Maps each PurchaseProductModel to a PurchaseProduct via toPurchaseProduct, keeping the list's
 * size and order.
 */
package com.elritix.data

import app.mapper.toPurchaseProduct
import com.elritix.domain.model.PurchaseProduct
import com.elritix.data.network.model.PurchaseProductModel

internal object PurchaseProductListMapper : (List<PurchaseProductModel>) -> List<PurchaseProduct> {
    override fun invoke(it: List<PurchaseProductModel>) = it.map { it.toPurchaseProduct() }
}
