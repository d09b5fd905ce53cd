/*
 * Holds one user's id, nickname, avatar, level and VIP level.
 */
package app.model

data class ListUserInfo(
    val userId: Int,
    val nickname: String,
    val avatar: String,
    val level: Int,
    val vipLevel: Int
)
