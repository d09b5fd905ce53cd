package app.model

import domain.RewardTopThreeItem

/**
 * The fans of a book as its detail page shows them: the number of gifts, the gift count text and
 * the top three fans.
 */
data class RewardSummary(
    val count: Int,
    val giftNum: String,
    val topThree: List<RewardTopThreeItem>
)
