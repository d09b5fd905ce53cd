package app.model

data class UserFeed(
    val id: Int,
    val title: String,
    val content: String,
    val image: String,
    val link: String,
    val time: Long,
    val type: Int,
    val reply: String,
    val images: List<String>,
    val status: Int,
    val read: Boolean
)
