package app.mapper

import app.model.BenefitsList
import app.model.MissionDaily

/**
 * A reward task of the benefits lists as a mission of the rewards screen: status 1 means its
 * reward can be claimed ("receive", and canClaim), 2 that it was received; the progress is
 * progress of target; a tap opens link (type is the action code); extra names the ad of an ad
 * task.
 */
fun BenefitsList.toMissionDaily(): MissionDaily = MissionDaily(
    id = id,
    name = title,
    taskStatus = when (status) {
        1 -> "receive"
        2 -> "already_received"
        else -> "hang_in_the_air"
    },
    currentCount = progress,
    targetCount = target,
    rewardAmount = rewardValue,
    rewardUnit = tag,
    progressValue = progress,
    progressMax = target,
    progressUnit = "",
    actionCode = type,
    actionUrl = link,
    adId = extra,
    canClaim = status == 1
)
