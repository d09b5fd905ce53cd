package model

/**
 * The VIP early-access window: start, end and status.
 */
data class VipPreemptInfo(
    val startTime: Long,
    val endTime: Long,
    val status: Int
)
