/*
 * Gson-mapped user profile whose Kotlin names differ from the JSON keys; for example, user_nick is
 * read into name and sign_in into checkedIn.
 */
package com.norleren.comic.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is a read-only val, so a changed profile needs a new instance.
 */
class UserModel(
        @SerializedName("user_id")
        val id: Int,
        @SerializedName("user_nick")
        val name: String,
        @SerializedName("user_avatar")
        val avatar: String,
        @SerializedName("user_mobile")
        val mobile: String,
        @SerializedName("user_coin")
        val coin: Int,
        @SerializedName("user_premium")
        val premium: Int,
        @SerializedName("user_vip_level")
        val vipLevel: Int,
        @SerializedName("user_vip_expiry")
        val vipExpiredDate: String = "",
        @SerializedName("sign_in")
        val checkedIn: Boolean
)
