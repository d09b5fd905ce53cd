package app.model

/** What a share of a book or chapter sends: its title, description, image and link. */
data class ShareInfo(
    val title: String,
    val desc: String,
    val imageUrl: String,
    val link: String
)
