package app.model

/**
 * The genre groups of the genre page.
 */
data class NewGenreList(
    val groups: List<GenreGroup>
)
