/*
 * Mutable Gson sign-up payload holding the phone, password, nickname, device id and code, with the
 * nickname sent as "user_nick".
 */
package com.norleren.comic.remote.model

import com.google.gson.annotations.SerializedName

class SignUpModel(
        @SerializedName("phone_number") var phone: String,
        @SerializedName("password") var password: String,
        @SerializedName("user_nick") var nickname: String,
        @SerializedName("device_id") var deviceId: String,
        @SerializedName("code") var code: String
)
