package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * The answer to a device binding as the server sends it. Every key may be absent and then
 * takes the default here.
 */
data class BindDeviceModel(
    @Json(name = "success")
    val success: Boolean = false,
    @Json(name = "bind_state")
    val bindState: Int = 0
)
