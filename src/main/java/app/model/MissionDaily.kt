package app.model

/**
 * One mission of the rewards screen (daily, one-time or advanced). taskStatus is
 * "hang_in_the_air" until done, "receive" when its reward can be claimed and "already_received"
 * after; actionCode and actionUrl say what a tap opens (1008 the offerwall, 7 sharing). The
 * screen's files read some fields under a second name; those stand below as aliases.
 */
data class MissionDaily(
    val id: Int,
    val name: String,
    val taskStatus: String,
    val currentCount: Int,
    val targetCount: Int,
    val rewardAmount: Int,
    val rewardUnit: String,
    val progressValue: Int,
    val progressMax: Int,
    val progressUnit: String,
    val actionCode: Int,
    val actionUrl: String,
    val adId: String,
    val canClaim: Boolean
) {
    /** Set by the rewards screen on the missions of the daily list. */
    var daily: Boolean = false
    var repeatable: Boolean = false

    val status: String get() = taskStatus
    val action: String get() = taskStatus
    val code: Int get() = actionCode
    val doneCount: Int get() = currentCount
    val totalCount: Int get() = targetCount
    val hasProgress: Boolean get() = targetCount > 1
    /** How long a timed visit of [actionUrl] must last to count, in seconds (the progress target). */
    val waitSeconds: Int get() = progressMax
}
