/*
 * Gson model of an advertising entry; the JSON key "image" maps to cover, and cover and url
 * default to empty strings.
 */
package com.norleren.comic.cache.model

import com.google.gson.annotations.SerializedName

class CacheAdvertising(
        @SerializedName("title")
        val title: String,
        @SerializedName("describe")
        val describe: String,
        @SerializedName("image")
        val cover: String = "",
        @SerializedName("url")
        val url: String = "") {
}
