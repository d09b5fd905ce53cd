/*
 * Gson model of a banner entry, each property bound to its same-named JSON key, with every
 * parameter defaulting to zero or empty.
 */
package com.norleren.comic.cache.model

import com.google.gson.annotations.SerializedName

class CacheBanner(
        @SerializedName("id")
        val id: Int = 0,
        @SerializedName("type")
        val type: String = "",
        @SerializedName("url")
        val url: String = "",
        @SerializedName("cover")
        val cover: String = "",
        @SerializedName("desc")
        val desc: String = ""
) {
}
