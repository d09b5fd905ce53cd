package group.deny.ad.core

import group.deny.ad.core.network.AdsConfigsModel
import vc.AdConfigs

/**
 * 默认映射到 [AdConfigs]
 * @see AdsConfigsModel.toAdConfigs
 */
internal data object FetchAdsConfigCopyMapper : (AdsConfigsModel) -> AdConfigs by AdsConfigsModel::toAdConfigs
