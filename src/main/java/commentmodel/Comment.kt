package commentmodel

/**
 * A comment as the app shows it. createTime is in seconds; replies are the comments answering this
 * one. likeNum and likeStatus change when a vote succeeds. likedLocally marks a like given on this device that the list has not reloaded yet.
 */
data class Comment(
    val id: Int,
    val userId: Int,
    val userName: String,
    val avatar: String,
    val content: String,
    val createTime: Long,
    var likeNum: Int,
    var likeStatus: Int,
    val isAuthor: Boolean,
    val topStatus: Int,
    val replies: List<Comment>?,
    /** The writer's membership level and type (2 monthly, 4 yearly), which pick the avatar badge. */
    val vipState: Int = 0,
    val vipType: Int = 0,
) {
    var likedLocally: Boolean = false

    /** True while a like or unlike of this comment is on its way to the server. */
    var isVoting: Boolean = false

    /** True when the server reports that the user liked this comment. */
    fun isLiked(): Boolean = likeStatus == 1
}
