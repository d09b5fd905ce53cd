/*
 * Holds one coupon as read from JSON by Gson, with snake_case keys mapped to Kotlin names through
 * SerializedName. Every property has a default, so Kotlin also generates a no-argument
 * constructor, and keys missing from the JSON keep their defaults.
 */
package com.norleren.comic.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Dates, face value and background color all stay raw strings, and only status is numeric.
 */
class CouponModel(
    val id: String = "", //id
    @SerializedName("event_id") val eventId: String = "", //活动id
    val status: Int = 0,
    @SerializedName("add_time") val addTime: String = "", //添加时间
    @SerializedName("expiry_time") val expiredTime: String = "", //过期时间
    @SerializedName("coupon_type") val couponType: String = "", //优惠券类型
    @SerializedName("coupon_name") val couponName: String = "", //优惠券名称
    @SerializedName("coupon_value") val couponValue: String = "", //优惠券面值
    @SerializedName("status_name") val statusDesc: String = "", //优惠券状态说明
    @SerializedName("valid_day") val validDay: String = "", //有效天数
    @SerializedName("valid_desc") val validDesc: String = "", //有效期说明
    @SerializedName("coupon_type_bgcolor") val bgColor: String = "" //优惠券类型背景颜色
)
