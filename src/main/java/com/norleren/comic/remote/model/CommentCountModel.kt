package com.norleren.comic.remote.model

import com.b.b.f

/**
 * count has no default, so every construction must pass it.
 */
class CommentCountModel(
    @f(a = "comment_count") val count: Int
)
