/*
 * Wraps a single tip text, read from the JSON key desc.
 */
package com.norleren.comic.remote.model

import com.google.gson.annotations.SerializedName

class DailyTipsModel(
    @SerializedName("desc") val text: String = ""
)
