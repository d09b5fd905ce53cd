/*
 * Turns a list of stored ad config entities into AdConfig values, one per entity, keeping the list
 * order.
 */
package group.deny.ad.core

import group.deny.ad.core.database.AdsConfigEntity
import vc.AdConfig

internal data object AllConfigListMapper : (List<AdsConfigEntity>) -> List<AdConfig> {

    override fun invoke(list: List<AdsConfigEntity>): List<AdConfig> =
        list.map(AdsConfigEntity::toAdsConfig)
}
