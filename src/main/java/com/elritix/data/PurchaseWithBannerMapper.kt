/*
 * Builds the domain model from a network PurchaseWithBannerModel by converting every product with
 * toPurchaseProduct and the optional banner through toLinkBanner.
 */
package com.elritix.data

import app.mapper.toLinkBanner
import app.mapper.toPurchaseProduct
import app.model.PurchaseWithBannerDomainModel
import com.elritix.data.network.model.PurchaseWithBannerModel

internal object PurchaseWithBannerMapper : (PurchaseWithBannerModel) -> PurchaseWithBannerDomainModel {
    override fun invoke(model: PurchaseWithBannerModel): PurchaseWithBannerDomainModel = PurchaseWithBannerDomainModel(
        model.products.map { it.toPurchaseProduct() },
        model.banner?.toLinkBanner()
    )
}
