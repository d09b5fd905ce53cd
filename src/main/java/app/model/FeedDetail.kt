package app.model

/**
 * One entry of a feedback thread: the user's feedback, the reply to it, or both.
 */
data class FeedDetail(
    val reply: FeedDetailReply?,
    val feedback: UserFeed?
)
