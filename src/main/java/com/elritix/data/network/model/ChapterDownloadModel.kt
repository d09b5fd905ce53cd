package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * One chapter inside ChapterDownloadListModel. Every key may be absent and then
 * takes the default here.
 */
data class ChapterDownloadModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "title")
    val title: String = "",
    @Json(name = "volume_title")
    val volumeTitle: String = "",
    @Json(name = "word_count")
    val wordCount: Int = 0,
    @Json(name = "price")
    val price: Int = 0,
    @Json(name = "publish_time")
    val publishTime: Long = 0,
    @Json(name = "vip")
    val vip: Int = 0,
    @Json(name = "unlocked")
    val unlocked: Boolean = false,
    @Json(name = "sort")
    val sort: Int = 0,
    @Json(name = "price_tag")
    val priceTag: String = "",
    @Json(name = "discount")
    val discount: Float = 0f
)
