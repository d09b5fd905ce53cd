/*
 * One page of untyped items with a total; next, allTotal, nextToken and commentInfo may be null.
 */
package app.model

data class CommentPagination(
    val data: List<Any>,
    val total: Int,
    val next: Int?,
    val allTotal: Int?,
    val nextToken: String?,
    val commentInfo: Any?,
)
