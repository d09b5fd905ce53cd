/*
 * Converts a list of stored ad config entities into AdConfig models, one for each entry.
 */
package com.elritix.data

import converter.toAdConfig
import entity.AdsConfigEntity
import app.model.AdConfig

internal object AllConfigListMapper : (List<AdsConfigEntity>) -> List<AdConfig> {
    override fun invoke(it: List<AdsConfigEntity>): List<AdConfig> {
        // map keeps both the order and the size of the list, and an empty list gives an empty
        // list.
        return it.map { it.toAdConfig() }
    }
}
