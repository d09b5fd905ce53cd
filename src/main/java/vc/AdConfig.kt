package vc

/**
 * One ad placement's configuration as the ad layer uses it, built from a stored ads_config row:
 * the placement (platform, page), its reward and the show limits (showNum per interval, totalNum
 * overall) with the time it was last shown.
 */
data class AdConfig(
    val id: String,
    val platform: String,
    val page: String,
    val pageTitle: String,
    val desc: String,
    val reward: Int,
    val showNum: Int,
    val interval: Int,
    val lastShowTime: Long,
    val totalNum: Int,
    val versionId: Int,
    val pageId: Int,
    val advertisType: Int,
    val nextAdIntervalTime: Int,
    val loopUnit: String,
    val loopNum: Int,
) {
    /** The names the ad screens read. [page] is the placement the ad layer keys configs by. */
    val position: String get() = page
    /** The ad unit the rewarded ad of this placement loads. */
    val adUnitId: String get() = id
    val title: String get() = pageTitle
    val rewardAmount: Int get() = reward
    /** The reward slot and ad code sent when the reward of a watched ad is claimed. */
    val rewardNum: Int get() = reward
    val rewardId: Int get() = pageId
    /** Shows allowed, and shows used: showNum counts down from totalNum as ads are watched. */
    val total: Int get() = totalNum
    val completed: Int get() = totalNum - showNum
    /** The cool-down after a show: it runs [durationSeconds] from [startTime] (epoch ms). */
    val startTime: Long get() = lastShowTime
    val durationSeconds: Int get() = interval
}
