package com.elritix.common.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One page of the replies to a comment: the replies, the paging fields of PaginationModel, the
 * cursor of the next page and the comment they answer.
 */
@JsonClass(generateAdapter = true)
data class CommentPaginationModel<T>(
    val data: List<T>,
    val total: Int,
    @Json(name = "next_page") val nextPage: Int,
    @Json(name = "prev_page") val prevPage: Int,
    val cursor: String,
    @Json(name = "comment_info") val commentInfo: T
)
