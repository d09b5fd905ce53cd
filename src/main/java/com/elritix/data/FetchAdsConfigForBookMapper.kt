/*
 * Converts an AdsConfigsModel into an AdsMap through toAdsConfigs; FetchAdsConfigMapper and
 * FetchAdsConfigUpdateMapper perform the same conversion.
 */
package com.elritix.data

import com.elritix.data.network.model.AdsConfigsModel
import app.mapper.toAdsConfigs
import app.model.AdsMap

internal object FetchAdsConfigForBookMapper : (AdsConfigsModel) -> AdsMap {
    override fun invoke(it: AdsConfigsModel): AdsMap {
        return it.toAdsConfigs()
    }
}
