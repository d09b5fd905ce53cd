package com.elritix.data.comment.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A new comment as it is sent: on a book, or in reply (replyId, fatherId) to another comment, or
 * on a chapter or one of its paragraphs (chapterId, pid). Null fields are sent as JSON null.
 */
@JsonClass(generateAdapter = true)
data class CommentPostModel(
    @Json(name = "book_id")
    val bookId: Int,
    @Json(name = "content")
    val content: String,
    @Json(name = "father_id")
    val fatherId: Int,
    @Json(name = "reply_id")
    val replyId: Int?,
    @Json(name = "comment_id")
    val commentId: Int?,
    @Json(name = "chapter_id")
    val chapterId: Int?,
    @Json(name = "pid")
    val pid: Int?,
    @Json(name = "sort")
    val sort: Int?,
)
