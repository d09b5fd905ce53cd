package app.model

/**
 * A tag a search can be filtered by.
 */
data class TagFilterItem(
    val id: Int,
    val name: String
)
