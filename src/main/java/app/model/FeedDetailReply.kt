package app.model

/**
 * The service's reply inside a [FeedDetail].
 */
data class FeedDetailReply(
    val content: String,
    val nickname: String,
    val avatar: String,
    val time: Long,
    val images: List<String>
)
