/*
 * Describes one banner by id, type, link, cover and description, all required and compared by
 * value.
 */
package com.norleren.comic.remote.model

import com.google.gson.annotations.SerializedName

data class BannerModel(
        @SerializedName("id") val id: Int,
        @SerializedName("type") val type: String,
        @SerializedName("url") val url: String,
        @SerializedName("cover") val cover: String,
        @SerializedName("desc") val desc: String
)
