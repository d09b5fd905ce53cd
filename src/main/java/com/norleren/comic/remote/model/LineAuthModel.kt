/*
 * Pairs a LINE access token with the device id for sign-in.
 */
package com.norleren.comic.remote.model

import com.google.gson.annotations.SerializedName

class LineAuthModel(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("device_id") val deviceId: String
)
