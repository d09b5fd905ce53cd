package app.domain.model

/** One choice of the search filter: its id and the name shown on its chip. */
data class FilterItem(
    val id: Int,
    val name: String
)
