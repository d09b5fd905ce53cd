package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * One reserved chapter as the server sends it. Every key may be absent and then
 * takes the default here.
 */
data class ReserveChapterModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "chapter_name")
    val chapterName: String = "",
    @Json(name = "chapter_order")
    val chapterOrder: Int = 0,
    @Json(name = "hope_to_serialize")
    val hopeToSerialize: Int = 0,
    @Json(name = "review_status")
    val reviewStatus: Int = 0,
    @Json(name = "is_subscribe")
    val isSubscribe: Int = 0,
    @Json(name = "book_id")
    val bookId: Int = 0,
    @Json(name = "chapter_id")
    val chapterId: Int = 0
)
