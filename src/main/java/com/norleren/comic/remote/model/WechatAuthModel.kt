/*
 * Serializes an authorization code and a device id under the keys auth_code and device_id.
 */
package com.norleren.comic.remote.model

import com.google.gson.annotations.SerializedName

class WechatAuthModel(
    @SerializedName("auth_code")
    val authCode: String,
    @SerializedName("device_id")
    val deviceId: String
)
