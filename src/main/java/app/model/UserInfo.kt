package app.model

/**
 * The logged-in user as the app keeps it. userType 1 is a VIP user and 2 a member.
 */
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
    val userType: Int,
    val badgeCount: Int,
    val vipLevel: Int,
    val bound: Boolean
) {
    /** The user id under the name the session store's getBalance reads (0 means no user). */
    val balance: Int
        get() = id
}
