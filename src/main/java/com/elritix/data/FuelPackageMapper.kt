/*
 * Copies fields a to d of the network model, in order, into a FuelPackage.
 */
package com.elritix.data

import com.elritix.data.network.model.FuelPackageModel
import model.FuelPackage

internal object FuelPackageMapper : (FuelPackageModel) -> FuelPackage {
    override fun invoke(it: FuelPackageModel): FuelPackage = FuelPackage(it.a, it.b, it.c, it.d)
}
