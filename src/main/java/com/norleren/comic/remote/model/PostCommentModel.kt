/*
 * Gson body for posting a comment on a book chapter; every field defaults to zero or an empty
 * string.
 */
package com.norleren.comic.remote.model

import com.google.gson.annotations.SerializedName

class PostCommentModel(
        @SerializedName("book_id") val bookId: Int = 0,
        @SerializedName("chapter_id") val chapterId: Int = 0,
        @SerializedName("comment_type") val type: Int = 0,
        @SerializedName("comment_content") val content: String = "")
