package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A user as the server sends it inside an auth or profile answer. Every key may be absent and
 * then takes the default here.
 */
@JsonClass(generateAdapter = true)
data class UserModel(
    @Json(name = "user_id")
    val id: Int = 0,
    @Json(name = "nick")
    val nickname: String = "",
    @Json(name = "avatar")
    val avatar: String = "",
    @Json(name = "email")
    val email: String = "",
    @Json(name = "mobile")
    val mobile: String = "",
    @Json(name = "gender")
    val gender: Int = 0,
    @Json(name = "coin")
    val coin: Int = 0,
    @Json(name = "premium")
    val premium: Int = 0,
    @Json(name = "voucher")
    val voucher: Int = 0,
    @Json(name = "level")
    val level: Int = 0,
    @Json(name = "exp")
    val exp: Int = 0,
    @Json(name = "vip_state")
    val vipState: Int = 0,
    @Json(name = "is_vip")
    val isVip: Int = 0,
    @Json(name = "vip_level")
    val vipLevel: Int = 0,
    @Json(name = "vip_expiry_time")
    val vipExpireTime: Long = 0,
    @Json(name = "reg_time")
    val registerTime: Long = 0,
    @Json(name = "last_login_time")
    val lastLoginTime: Long = 0,
    @Json(name = "check_in")
    val checkedIn: Boolean = false,
    @Json(name = "badge_count")
    val badgeCount: Int = 0,
    @Json(name = "follow_count")
    val followCount: Int = 0,
    @Json(name = "account_type")
    val accountType: Int = 0,
    @Json(name = "user_type")
    val userType: Int = 0,
    @Json(name = "is_new_user")
    val isNewUser: Boolean = false,
    /** 1 once the account's email address is confirmed (the account settings show it then). */
    @Json(name = "email_verify")
    val emailVerify: Int = 0
) {
    /** The same flag under the shorter name some sign-in routes read. */
    val isNew: Boolean
        get() = isNewUser
}
