/*
 * One ad placement as the ad screens read it: its platform and unit, display limits and hours,
 * rewards, status and sort. The mapper builds a list of these from the server's ad configs.
 */
package app.model

data class AdConfig(
    val id: Int,
    val name: String,
    val platform: String,
    val unitId: Int,
    val adType: Int,
    val interval: String,
    val dailyLimit: Int,
    val showCount: Int,
    val lastShowTime: Long,
    val position: Int,
    val startHour: String,
    val endHour: String,
    val skipSeconds: String,
    val rewardCoin: Int,
    val rewardCount: Int,
    val status: Int,
    val extra: String,
    val sort: Int,
    val flags: Int
)
