/*
 * Holds a limited-time free flag and the limit time as an integer.
 */
package com.norleren.comic.remote.model

import com.google.gson.annotations.SerializedName

class LimitedFreeModel(
    @SerializedName("limit_free") val free: Boolean,
    @SerializedName("limit_time") val time: Int
)
