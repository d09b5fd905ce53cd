/*
 * Converts each card in the model's a list into a FuelPackageCard, copying its fields a to f in
 * order, and wraps the results in a FuelPackageCardList.
 */
package com.elritix.data

import com.elritix.data.network.model.FuelPackageCardModel
import model.FuelPackageCard
import app.model.FuelPackageCardList

internal object FuelPackageCardsMapper : (FuelPackageCardModel) -> FuelPackageCardList {

    override fun invoke(it: FuelPackageCardModel): FuelPackageCardList = FuelPackageCardList(
        it.a.map {
            FuelPackageCard(
                it.a, it.b, it.c, it.d, it.e, it.f
            )
        }
    )
}
