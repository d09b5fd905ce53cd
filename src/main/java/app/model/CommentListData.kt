package app.model

/**
 * One page of a paged list (comments, books, read logs) as the app uses it: the page's items, the
 * total count, and the paging cursors the server returned. A negative nextPage means there is no
 * further page; lastId is set only by lists paged by the last item's id.
 */
data class CommentListData(
    val data: List<Any?>,
    val total: Int,
    val nextPage: Int?,
    val nextToken: String?,
    val prevPage: Int?,
    val lastId: String?,
)
