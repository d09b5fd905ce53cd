package model

/**
 * The event a deep link opens: its type, target url, title, image and extra data.
 */
data class DeeplinkEvent(
    val type: Int,
    val url: String,
    val title: String,
    val image: String,
    val extra: String
)
