package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

import com.squareup.moshi.Json

/**
 * As the server sends it. Every key may be absent and then takes the default here.
 */
@JsonClass(generateAdapter = true)
data class BenefitsListModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "title")
    val title: String = "",
    @Json(name = "description")
    val description: String = "",
    @Json(name = "icon")
    val icon: String = "",
    @Json(name = "type")
    val type: Int = 0,
    @Json(name = "status")
    val status: Int = 0,
    @Json(name = "coin")
    val coin: Int = 0,
    @Json(name = "bonus")
    val bonus: Int = 0,
    @Json(name = "progress")
    val progress: Int = 0,
    @Json(name = "target")
    val target: Int = 0,
    @Json(name = "button_text")
    val buttonText: String = "",
    @Json(name = "link")
    val link: String = "",
    @Json(name = "start_time")
    val startTime: Long = 0,
    @Json(name = "end_time")
    val endTime: Long = 0,
    @Json(name = "reward_type")
    val rewardType: Int = 0,
    @Json(name = "reward_value")
    val rewardValue: Int = 0,
    @Json(name = "sort")
    val sort: Int = 0,
    @Json(name = "tag")
    val tag: String = "",
    @Json(name = "color")
    val color: String = "",
    @Json(name = "extra")
    val extra: String = "",
    @Json(name = "group_id")
    val groupId: Int = 0
)
