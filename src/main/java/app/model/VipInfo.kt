/*
 * An immutable VIP summary; RefreshUserVIPInfo.sec builds it from a VIPInfoModel through
 * toVipInfo.
 */
package app.model

data class VipInfo(
    val isVip: Boolean,
    val title: String,
    val expireTime: Long,
    val icon: String,
    val description: String,
    val link: String,
    val level: Int,
    val days: Int,
    val startTime: Long
)
