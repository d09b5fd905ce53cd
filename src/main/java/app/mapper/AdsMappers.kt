package app.mapper

import app.model.AdConfig
import app.model.AdRewardEvent
import com.elritix.data.network.model.AdRewardModel
import com.elritix.data.network.model.AdsConfigsModel

/** The reward of a watched ad as the ad screens take it. */
fun AdRewardModel.toTransformerAdRewardModel(): AdRewardEvent = AdRewardEvent(count, coins, name, icon, desc, completed)

/** The server's ad placements as a list, in the order the server keys them. */
fun AdsConfigsModel.toTransformerAdsConfigModelList(): List<AdConfig> = toAdsConfigs().ads.values.map { it as AdConfig }
