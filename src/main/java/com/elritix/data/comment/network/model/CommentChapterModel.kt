package com.elritix.data.comment.network.model

import com.squareup.moshi.JsonClass

/**
 * The chapter a comment belongs to, as sent with the comment. The app reads none of its fields.
 */
@JsonClass(generateAdapter = true)
class CommentChapterModel
