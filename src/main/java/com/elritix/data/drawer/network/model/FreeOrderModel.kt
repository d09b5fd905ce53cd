package com.elritix.data.drawer.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The free-read appointment of the user's shelf: its chapters, the event and the books recommended
 * beside it. All three keys are required (see FreeOrderModelJsonAdapter).
 */
@JsonClass(generateAdapter = true)
data class FreeOrderModel(
    @Json(name = "chapter_list")
    val chapterList: List<FreeOrderChapterModel>,
    @Json(name = "event_info")
    val eventInfo: EventInfoModel,
    @Json(name = "recommend_books")
    val recommendBooks: RecommendBookModels,
)
