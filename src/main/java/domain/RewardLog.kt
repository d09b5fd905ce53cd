package domain

/**
 * One entry of the user's reward log.
 */
data class RewardLog(
    val id: Int,
    val title: String,
    val reward: Int,
    val type: Int,
    val time: Long,
    val description: String,
    val status: Int
)
