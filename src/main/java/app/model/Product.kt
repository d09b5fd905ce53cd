package app.model

import com.elritix.domain.model.PurchaseProduct

/**
 * One product of the top-up, payment dialog and direct payment screens: id is the store's
 * product id (also the key to its billing SkuItem), productId the server's, price in hundredths of
 * currency (499 is 4.99), and the texts the sku items show. Durations, discount and introductory
 * price come as the server sends them (numbers as text).
 */
data class Product(
    val id: String,
    val productId: String,
    val skuId: String,
    val title: String,
    val caption: String,
    val price: Int,
    val currency: String,
    val microsPrice: String,
    val discount: String,
    val introductory: String,
    val duration: String,
    val trialDuration: String,
    val productType: Int,
    val orderType: PurchaseProduct.ProductType,
    val badge: String,
    val badgeColor: String
)
