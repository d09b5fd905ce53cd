/*
 * Function object that turns an AdsConfigsModel response into AdConfigs through q_2.L, usable in
 * map.
 */
package com.elritix.data

import com.elritix.data.network.model.AdsConfigsModel
import domain.AdConfigs

object AdsConfigMapper : (AdsConfigsModel) -> AdConfigs {
    override fun invoke(model: AdsConfigsModel): AdConfigs {
        return kotlin.jvm.internal.q_2.L(model)
    }
}
