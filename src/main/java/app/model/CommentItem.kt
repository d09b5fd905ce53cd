package app.model

data class CommentItem(
    val id: Int,
    val userId: Int,
    val createTime: Long,
    val nickname: String,
    val avatar: String,
    val message: String,
    val amount: Int,
    val level: Int,
    val rank: Int,
    /** The fan's membership (type 3 with status 2 monthly, 4 lapsed) and user type, which the top-fans rows badge; the server sends none yet. */
    val vipType: Int = 0,
    val vipStatus: Int = 0,
    val userType: Int = 0
)
