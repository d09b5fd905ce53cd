package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * One entry of the user centre menu as the cache keeps it. Every key may be absent and then
 * takes the default here.
 */
data class UserCenterMotionMenuModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "name")
    val name: String = "",
    @Json(name = "question")
    val question: String = "",
    @Json(name = "icon")
    val icon: String = "",
    @Json(name = "sort")
    val sort: Int = 0,
    @Json(name = "route_id")
    val routeId: Int = 0,
    @Json(name = "share_pic")
    val sharePic: String = "",
    @Json(name = "share_caption")
    val shareCaption: String = "",
    @Json(name = "share_description")
    val shareDescription: String = "",
    @Json(name = "write_state")
    val writeState: Int = 0,
    @Json(name = "stats_route_id")
    val statsRouteId: Int = 0,
    @Json(name = "reward_type")
    val rewardType: Int = 0,
    @Json(name = "reward_num")
    val rewardNum: Int = 0,
    @Json(name = "reward_num_str")
    val rewardNumStr: String = "",
    @Json(name = "reward_num_desc")
    val rewardNumDesc: String = "",
    @Json(name = "reward_detail")
    val rewardDetail: String = "",
    @Json(name = "sign_state")
    val signState: Int = 0,
    @Json(name = "status")
    val status: Int = 0,
    @Json(name = "share_type")
    val shareType: Int = 0
)
