package com.norleren.comic.remote.model

import com.b.b.f

/**
 * Pairs an auth code with the device id, and both are required.
 */
class WechatAuthModel(
    @f(a = "auth_code")
    val authCode: String,
    @f(a = "device_id")
    val deviceId: String
)
