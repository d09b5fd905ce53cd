package app.model

/**
 * The check-in week of the rewards screen (welfareList, one CheckInDay a day) with its background,
 * today's and tomorrow's premium and the date of today; [vouchers], what today's check-in gives (today's
 * premium), is what the check-in success dialog shows.
 */
data class CheckInInfo(
    val welfareList: List<CheckInDay>,
    val bgCover: String,
    val todayPremium: String,
    val tomorrowPremium: String,
    val todayDate: String,
    val vouchers: String = todayPremium
) {
    val days: List<CheckInDay> get() = welfareList
}

/** The check-in week under the name the rewards controller uses. */
typealias WelfareSignList = CheckInInfo
