/*
 * Function object that turns a stored AdEntity into an AdConfig through toAdConfig, for use in
 * map.
 */
package com.elritix.data

import app.model.AdConfig
import entity.AdEntity
import mapper.toAdConfig

object AdEntityToConfigMapper : (AdEntity) -> AdConfig {
    override fun invoke(adEntity: AdEntity): AdConfig {
        return adEntity.toAdConfig()
    }
}
