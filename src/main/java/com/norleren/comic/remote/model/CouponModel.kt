package com.norleren.comic.remote.model

import com.b.b.f

/**
 * All fields have defaults, so it builds with no arguments; only status is an Int, while value,
 * days and colour stay strings.
 */
class CouponModel(
    val id: String = "", //id
    @f("event_id") val eventId: String = "", //活动id
    val status: Int = 0,
    @f("add_time") val addTime: String = "", //添加时间
    @f("expiry_time") val expiredTime: String = "", //过期时间
    @f("coupon_type") val couponType: String = "", //优惠券类型
    @f("coupon_name") val couponName: String = "", //优惠券名称
    @f("coupon_value") val couponValue: String = "", //优惠券面值
    @f("status_name") val statusDesc: String = "", //优惠券状态说明
    @f("valid_day") val validDay: String = "", //有效天数
    @f("valid_desc") val validDesc: String = "", //有效期说明
    @f("coupon_type_bgcolor") val bgColor: String = "" //优惠券类型背景颜色
)
