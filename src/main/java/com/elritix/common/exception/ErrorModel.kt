package com.elritix.common.exception

import com.squareup.moshi.JsonClass

/** The body of a failed API response: the server's error code and its description. */
@JsonClass(generateAdapter = true)
data class ErrorModel(
    val code: Int = 0,
    val desc: String = ""
) {
    val message: String
        get() = desc
}
