package model

/**
 * The daily rewards: the day reached and the reward of each day.
 */
data class DailyRewards(
    val days: Int,
    val rewards: List<Int>
)
