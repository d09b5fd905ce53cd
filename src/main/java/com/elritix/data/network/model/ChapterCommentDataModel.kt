package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The comment counts of a chapter and its paragraphs as the server sends them. Every key may be absent and then
 * takes the default here.
 */
@JsonClass(generateAdapter = true)
data class ChapterCommentDataModel(
    @Json(name = "chapter_comment_count")
    val chapterCommentCount: Int = 0,
    @Json(name = "paragraph_comment_data")
    val paragraphCommentData: List<ParagraphCommentDataModel> = emptyList()
)
