package nb

/**
 * One row of the user table: the account, its coins and VIP state, and the login that stored it.
 * token, lastLoginTime and loginType (column lastLoginType) change when a login is synced; a user
 * whose token is null is logged out.
 */
data class UserInfo(
    val uid: Int,
    val nick: String,
    val avatar: String,
    val mobile: String,
    val email: String,
    val emailVerify: Int,
    val regTime: Long,
    val vipLevel: Int,
    val vipTime: Long,
    val vipExpiredTime: Long,
    val coin: Int,
    val premium: Int,
    val dedicatedPremium: Int,
    val checkedIn: Boolean,
    val vipState: Boolean,
    var loginType: Int,
    var token: String?,
    var lastLoginTime: Long?,
    val followAuthorNumber: Int,
    val userIdentity: Int,
    val userShortStory: Boolean
) {
    /** The user id under the name the session store reads. */
    val id: Int
        get() = uid

    /** The kind of user (column user_identity). */
    val type: Int
        get() = userIdentity

    /** When the VIP membership ends, in seconds. */
    val expireTime: Long
        get() = vipExpiredTime

    /** When the user registered, in seconds. */
    val registerTime: Long
        get() = regTime
}
