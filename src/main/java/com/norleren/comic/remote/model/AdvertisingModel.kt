/*
 * Holds one advertising entry from the server; the JSON key image fills cover, and cover and url
 * default to empty.
 */
package com.norleren.comic.remote.model

import com.google.gson.annotations.SerializedName

class AdvertisingModel(@SerializedName("title") val title: String,
                       @SerializedName("describe") val describe: String,
                       @SerializedName("image") val cover: String = "",
                       @SerializedName("url") val url: String = "")
{

}
