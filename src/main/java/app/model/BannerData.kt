package app.model

data class BannerData(
    val id: String,
    val title: String,
    val image: String,
    val link: String,
    val description: String,
    val type: Int,
    val color: String,
    val startTime: Long,
    val endTime: Long,
    val position: String = "",
    val popPosition: String = "",
    val eventId: String = "",
    val groupId: String = ""
) {
    /** The names the home and channel screens use for link and image. */
    val url: String get() = link
    val imageUrl: String get() = image
}
