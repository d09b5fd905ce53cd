package domain

/**
 * One of the top three fans of a book: the user and the amount given.
 */
data class RewardTopThreeItem(
    val userId: Int,
    val nickName: String,
    val avatarUrl: String,
    val amount: Int
)
