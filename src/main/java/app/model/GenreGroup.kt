package app.model

/**
 * A titled group of genres.
 */
data class GenreGroup(
    val name: String,
    val genres: List<Genre>
)
