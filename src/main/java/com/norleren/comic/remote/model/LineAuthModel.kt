package com.norleren.comic.remote.model

import com.b.b.f

/**
 * Unlike the other auth models, the token property is named accessToken rather than authCode.
 */
class LineAuthModel(
    @f("access_token") val accessToken: String,
    @f("device_id") val deviceId: String
)
