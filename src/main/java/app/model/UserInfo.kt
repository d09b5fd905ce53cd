package app.model

data class UserInfo(
    val id: Int,
    val nickname: String,
    val avatar: String,
    val email: String,
    val mobile: String,
    val vip: Boolean,
    val registerTime: Long,
    val coin: Int,
    val lastLoginTime: Long,
    val vipExpireTime: Long,
    val premium: Int,
    val level: Int,
    val voucher: Int,
    val isNew: Boolean,
    val checkedIn: Boolean,
    val status: Int,
    val badgeCount: Int,
    val vipLevel: Int,
    val bound: Boolean
)
