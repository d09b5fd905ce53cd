/*
 * Converts an AdsConfigsModel into an AdsMap through toAdsConfigs, as a function object.
 */
package com.elritix.data

import com.elritix.data.network.model.AdsConfigsModel
import app.mapper.toAdsConfigs
import app.model.AdsMap

internal object FetchAdsConfigMapper : (AdsConfigsModel) -> AdsMap {
    override fun invoke(it: AdsConfigsModel): AdsMap {
        return it.toAdsConfigs()
    }
}
