package domain

/**
 * The top three fans of a book, the number of fans and the text shown with them.
 */
data class RewardTopThree(
    val items: List<RewardTopThreeItem>,
    val total: Int,
    val description: String
)
