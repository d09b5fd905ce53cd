package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * As the server sends it. Every key may be absent and then takes the default here.
 */
data class UserBadgeModel(
    @Json(name = "level_badge")
    val levelBadge: BadgeItemModel? = null,
    @Json(name = "vip_badge")
    val vipBadge: BadgeItemModel? = null,
    @Json(name = "fan_badge")
    val fanBadge: BadgeItemModel? = null,
    @Json(name = "author_badge")
    val authorBadge: BadgeItemModel? = null,
    @Json(name = "event_badge")
    val eventBadge: BadgeItemModel? = null,
    @Json(name = "rank_badge")
    val rankBadge: BadgeItemModel? = null,
    @Json(name = "medal_badge")
    val medalBadge: BadgeItemModel? = null
)
