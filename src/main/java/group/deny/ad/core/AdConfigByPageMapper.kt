package group.deny.ad.core

import group.deny.ad.core.database.AdsConfigEntity
import vc.AdConfig

/**
 * 广告配置的映射，转换到[AdConfig]
 */
internal data object AdConfigByPageMapper : (AdsConfigEntity) -> AdConfig by AdsConfigEntity::toAdsConfig
