package app.model

/**
 * One day of the check-in week: its date, "signed" once checked in, and the reward it gives.
 */
data class CheckInDay(
    val date: String,
    val status: String,
    val rewardCount: Int,
    val rewardUnit: String,
    val icon: String,
    val title: String,
    val extra: String,
    val isToday: Boolean,
    val position: Int
)
