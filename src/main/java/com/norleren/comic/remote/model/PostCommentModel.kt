package com.norleren.comic.remote.model

import com.b.b.f

/**
 * Every parameter has a default, so a no-argument constructor is also generated.
 */
class PostCommentModel(
        @f(a = "book_id") val bookId: Int = 0,
        @f(a = "chapter_id") val chapterId: Int = 0,
        @f(a = "comment_type") val type: Int = 0,
        @f(a = "comment_content") val content: String = "")
