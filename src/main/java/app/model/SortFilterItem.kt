package app.model

/**
 * An order a search can be sorted by.
 */
data class SortFilterItem(
    val id: Int,
    val name: String,
    val order: String
)
