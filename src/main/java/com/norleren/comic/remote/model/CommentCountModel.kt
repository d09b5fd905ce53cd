/*
 * Wraps the single comment_count number that a JSON response carries.
 */
package com.norleren.comic.remote.model

import com.google.gson.annotations.SerializedName

class CommentCountModel(
    @SerializedName("comment_count") val count: Int
)
