/*
 * Gson payload for phone-and-password login, with the phone number sent under the "username" key.
 */
package com.norleren.comic.remote.model

import com.google.gson.annotations.SerializedName

data class PhoneAuthModel(
        @SerializedName("username") val phone: String,
        @SerializedName("password") val password: String,
        @SerializedName("device_id") val deviceId: String)
