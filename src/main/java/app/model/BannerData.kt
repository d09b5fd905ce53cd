package app.model

data class BannerData(
    val id: Int,
    val title: String,
    val image: String,
    val link: String,
    val description: String,
    val type: Int,
    val color: String,
    val startTime: Long,
    val endTime: Long
)
