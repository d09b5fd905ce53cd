package com.elritix.data

import app.model.Product
import com.elritix.data.network.model.ProductsModel
import com.elritix.domain.model.PurchaseProduct

/** The products a payment channel offers, in the server's order. */
data class ProductListModel(val products: List<Product>)

/** An order type number outside the known types reads as NONE. */
fun ProductsModel.to(): ProductListModel = ProductListModel(
    products.map {
        Product(
            it.id, it.productId, it.skuId, it.title, it.caption, it.price, it.currency, it.microsPrice,
            it.discount, it.introductory, it.duration, it.trialDuration, it.productType,
            PurchaseProduct.ProductType.values().getOrElse(it.orderType) { PurchaseProduct.ProductType.NONE },
            it.badge, it.badgeColor
        )
    }
)
