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
    val rank: Int
)
