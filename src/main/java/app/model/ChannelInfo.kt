package app.model

data class ChannelInfo(
    val name: String,
    val id: Int,
    val icon: String,
    val link: String
)
