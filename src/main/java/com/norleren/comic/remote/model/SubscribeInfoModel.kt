/*
 * Gson model of a subscription price and its whole_subscribe value, read into the capitalized
 * Whole property.
 */
package com.norleren.comic.remote.model

import com.google.gson.annotations.SerializedName

class SubscribeInfoModel(@SerializedName("price") val price: Int = 0, @SerializedName("whole_subscribe") val Whole: Int = 0)
