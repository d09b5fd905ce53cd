package app.model

data class ChannelInfo(
    val name: String,
    val id: Int,
    val icon: String,
    val link: String
) {
    /** The channel's picture, as the home channel lists name it. */
    val cover: String get() = icon
}
