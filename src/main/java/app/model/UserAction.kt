/*
 * An immutable record of VIP fields plus display text, link, level and dates; the data class
 * generates its equality, copy and toString.
 */
package app.model

data class UserAction(
    val id: Int,
    val isVip: Boolean,
    val expireTime: Long,
    val autoRenew: Boolean,
    val levelName: String,
    val icon: String,
    val title: String,
    val description: String,
    val link: String,
    val tag: String,
    val level: Int,
    val expired: String,
    val productId: Int,
    val days: Int,
    val startTime: Long,
    val status: Int,
    val vipType: String
)
