package com.norleren.comic.remote.model

import com.b.b.f

class FacebookAuthModel(
    @f("access_token") val authCode: String,
    @f("device_id") val deviceId: String
)
