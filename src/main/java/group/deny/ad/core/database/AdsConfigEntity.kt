/*
 * One ads_config row for a user and ad slot; toAdsConfig copies it into the AdConfig model, and
 * lastShowTime is the only field that can change after construction.
 */
package group.deny.ad.core.database

import vc.AdConfig

data class AdsConfigEntity(
        val id: String,
        val userId: Int,
        val platform: String,
        val page: String,
        val pageTitle: String,
        val desc: String,
        val reward: Int,
        val showNum: Int,
        val interval: Int,
        var lastShowTime: Long,
        val totalNum: Int,
        val versionId: Int,
        val pageId: Int,
        val advertisType: Int,
        val nextAdIntervalTime: Int,
        val loopUnit: String,
        val loopNum: Int,
) {
    /**
     * Arguments up to pageId are positional and must match AdConfig's parameter order; the last
     * four are passed by name.
     */
    fun toAdsConfig() = AdConfig(
            id, platform, page, pageTitle, desc, reward,
            showNum, interval, lastShowTime, totalNum,
            versionId, pageId, advertisType = advertisType,
            nextAdIntervalTime = nextAdIntervalTime,
            loopUnit = loopUnit,
            loopNum = loopNum,
    )
}
