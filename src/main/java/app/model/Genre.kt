package app.model

/**
 * A genre of books: its id, name, image and type.
 */
data class Genre(
    val id: Int,
    val name: String,
    val image: String,
    val type: Int
)
