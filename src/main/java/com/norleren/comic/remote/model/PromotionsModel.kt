/*
 * Gson model of a promotion event with its name, its active and expiry times, and a gift image
 * URL.
 */
package com.norleren.comic.remote.model

import com.google.gson.annotations.SerializedName

data class PromotionsModel(
        @SerializedName("event_id") val id: String = "",
        @SerializedName("event_name") val name: String = "",
        @SerializedName("active_time") val activeTime: String = "",
        @SerializedName("expiry_time") val expiredTime: String = "",
        @SerializedName("items") val coupons: List<CouponModel>? = null,
        @SerializedName("gift_image_url") val giftUrl: String = "")
