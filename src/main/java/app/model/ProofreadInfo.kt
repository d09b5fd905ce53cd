/*
 * Holds one proofread entry with its user details and vote count; isVote is an Int, not a Boolean.
 */
package app.model

data class ProofreadInfo(
    val createTime: Long,
    val id: Int,
    val isVote: Int,
    val proofreadContent: String,
    val status: Int,
    val userAvatar: String,
    val userId: Int,
    val userNick: String,
    val voteNum: Int,
)
