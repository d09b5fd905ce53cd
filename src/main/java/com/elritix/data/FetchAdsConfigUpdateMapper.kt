/*
 * Converts an AdsConfigsModel into an AdsMap through toAdsConfigs, as a separate function object.
 */
package com.elritix.data

import com.elritix.data.network.model.AdsConfigsModel
import app.mapper.toAdsConfigs
import app.model.AdsMap

internal object FetchAdsConfigUpdateMapper : (AdsConfigsModel) -> AdsMap {
    override fun invoke(it: AdsConfigsModel): AdsMap {
        return it.toAdsConfigs()
    }
}
