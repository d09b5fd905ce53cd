package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * The comment count and preview of one paragraph inside ChapterCommentDataModel. Every key may be absent and then
 * takes the default here.
 */
data class ParagraphCommentDataModel(
    @Json(name = "paragraph_id")
    val paragraphId: Int = 0,
    @Json(name = "comment_count")
    val commentCount: Int = 0,
    @Json(name = "comment_text")
    val commentText: String = ""
)
