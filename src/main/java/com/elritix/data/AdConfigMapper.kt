/*
 * Exposes the toAdConfig conversion as a function object that can be passed wherever an
 * (AdsConfigEntity) -> AdConfig is expected.
 */
package com.elritix.data

import converter.toAdConfig
import entity.AdsConfigEntity
import app.model.AdConfig

internal object AdConfigMapper : (AdsConfigEntity) -> AdConfig {
    override fun invoke(it: AdsConfigEntity): AdConfig {
        return it.toAdConfig()
    }
}
