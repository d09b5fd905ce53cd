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
    val bound: Boolean,
    /** Whether the bound email address has been verified. */
    val emailVerified: Boolean = false,
    /** Bonus coins, which count with the coins for gifts; the user record keeps none yet. */
    val bonus: Int = 0
) {
    /** The user id under the name the session store's getBalance reads (0 means no user). */
    val balance: Int
        get() = id

    /** The names the user tab's account row reads: nickname, and the premium, voucher and coin balances. */
    val nickName: String
        get() = nickname
    val gems: Int
        get() = premium
    val vouchers: Int
        get() = voucher
    val coins: Int
        get() = coin

    /** The bonus coins, under the name the download screen's balance reads. */
    val bonusCoins: Int
        get() = bonus

    /** 2 for an account bound to a sign-in (accountType 2, [bound]), else 1; the user tab greets others. */
    val status: Int
        get() = if (bound) 2 else 1
}
