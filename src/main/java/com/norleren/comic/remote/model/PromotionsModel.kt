package com.norleren.comic.remote.model

import com.b.b.f

/**
 * Only coupons defaults to null, so callers must null-check it before iterating.
 */
data class PromotionsModel(
        @f(a = "event_id") val id: String = "",
        @f(a = "event_name") val name: String = "",
        @f(a = "active_time") val activeTime: String = "",
        @f(a = "expiry_time") val expiredTime: String = "",
        @f(a = "items") val coupons: List<CouponModel>? = null,
        @f(a = "gift_image_url") val giftUrl: String = "")
