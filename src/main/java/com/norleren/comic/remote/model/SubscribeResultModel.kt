/*
 * Gson result of a chapter subscription, which gives the ids and names of the first and last
 * chapters covered along with integer cost, coin and subscribed counts. Every field defaults to
 * zero or an empty string.
 */
package com.norleren.comic.remote.model

import com.google.gson.annotations.SerializedName

class SubscribeResultModel(
        @SerializedName("start_chapter_id") val startChapterId: Int = 0,
        @SerializedName("start_chapter_name") val startChapterName: String = "",
        @SerializedName("end_chapter_id") val endChapterId: Int = 0,
        @SerializedName("end_chapter_name") val endChapterName: String = "",
        @SerializedName("cost_count") val costCount: Int = 0,
        @SerializedName("coin") val coin: Int = 0,
        @SerializedName("subscribed_count") val subscribedCount: Int = 0
)
