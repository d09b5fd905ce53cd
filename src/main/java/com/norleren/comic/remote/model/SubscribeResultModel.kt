package com.norleren.comic.remote.model

import com.b.b.f

/**
 * Every field has a default, so an omitted id or count reads as 0 and an omitted name as an empty
 * string.
 */
class SubscribeResultModel(
        @f(a = "start_chapter_id") val startChapterId: Int = 0,
        @f(a = "start_chapter_name") val startChapterName: String = "",
        @f(a = "end_chapter_id") val endChapterId: Int = 0,
        @f(a = "end_chapter_name") val endChapterName: String = "",
        @f(a = "cost_count") val costCount: Int = 0,
        @f(a = "coin") val coin: Int = 0,
        @f(a = "subscribed_count") val subscribedCount: Int = 0
)
