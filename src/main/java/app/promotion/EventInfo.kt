/*
 * Holds an event's numeric id, name, banner image string and deep link.
 */
package app.promotion

data class EventInfo (
    val eventId: Int,
    val eventName: String,
    val bannerImg: String,
    val deepLink: String
)
