package com.norleren.comic.remote.model

import com.b.b.f

/**
 * Only vipExpiredDate has a default, so every other field must be supplied when building one.
 */
class UserModel(
        @f(a = "user_id")
        val id: Int,
        @f(a = "user_nick")
        val name: String,
        @f(a = "user_avatar")
        val avatar: String,
        @f(a = "user_mobile")
        val mobile: String,
        @f(a = "user_coin")
        val coin: Int,
        @f(a = "user_premium")
        val premium: Int,
        @f(a = "user_vip_level")
        val vipLevel: Int,
        @f(a = "user_vip_expiry")
        val vipExpiredDate: String = "",
        @f(a = "sign_in")
        val checkedIn: Boolean
)
