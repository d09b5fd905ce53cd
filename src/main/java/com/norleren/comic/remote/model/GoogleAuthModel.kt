/*
 * Pairs a Google token, sent as id_token, with the device id.
 */
package com.norleren.comic.remote.model

import com.google.gson.annotations.SerializedName

class GoogleAuthModel(
    @SerializedName("id_token") val authCode: String,
    @SerializedName("device_id") val deviceId: String
)
