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
    val read: Boolean,
    /** The sender's name and avatar, as the feedback list shows them. */
    val nick: String = "",
    val avatar: String = "",
    /** How many replies the feedback has. */
    val backNum: Int = 0,
    /** Shows the new-reply tip: a reply the user has not read yet. */
    val tipsVisible: Boolean = false
)
