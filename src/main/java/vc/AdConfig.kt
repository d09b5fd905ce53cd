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
)
