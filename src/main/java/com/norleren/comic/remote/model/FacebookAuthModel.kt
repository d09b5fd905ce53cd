/*
 * Pairs a Facebook access token with the device id for sign-in.
 */
package com.norleren.comic.remote.model

import com.google.gson.annotations.SerializedName

class FacebookAuthModel(
    @SerializedName("access_token") val authCode: String,
    @SerializedName("device_id") val deviceId: String
)
