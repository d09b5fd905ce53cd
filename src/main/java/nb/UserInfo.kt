package nb

/**
 * One row of the user table: the account, its coins and VIP state, and the login that stored it.
 * token, lastLoginTime and loginType (column lastLoginType) change when a login is synced; a user
 * whose token is null is logged out.
 */
data class UserInfo(
    val uid: Int,
    var nick: String,
    var avatar: String,
    val mobile: String,
    val email: String,
    val emailVerify: Int,
    val regTime: Long,
    var vipLevel: Int,
    val vipTime: Long,
    var vipExpiredTime: Long,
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

    /** vipExpiredTime under the name the VIP update of the local provider writes. */
    var vipExpireTime: Long
        get() = vipExpiredTime
        set(value) { vipExpiredTime = value }

    // Level and prompt state the local provider sets on the loaded user; the user table has no
    // columns for them, so they live with this object only.
    var level = 0
    var nextLevel = 0
    var nextLevelExperience = 0
    var promptShown = false

    /** When the VIP membership ends, in seconds. */
    val expireTime: Long
        get() = vipExpiredTime

    /** When the user registered, in seconds. */
    val registerTime: Long
        get() = regTime
}
