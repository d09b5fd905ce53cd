package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * One proofreading report as the server sends it. Every key may be absent and then
 * takes the default here.
 */
data class ProofreadInfoModel(
    @Json(name = "id")
    val id: Long = 0,
    @Json(name = "book_id")
    val bookId: Int = 0,
    @Json(name = "chapter_id")
    val chapterId: Int = 0,
    @Json(name = "chapter_title")
    val chapterTitle: String = "",
    @Json(name = "position")
    val position: Int = 0,
    @Json(name = "original_text")
    val originalText: String = "",
    @Json(name = "status")
    val status: Int = 0,
    @Json(name = "corrected_text")
    val correctedText: String = "",
    @Json(name = "created_time")
    val createdTime: Int = 0
)
