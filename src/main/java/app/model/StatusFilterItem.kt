package app.model

/**
 * A book status a search can be filtered by.
 */
data class StatusFilterItem(
    val id: Int,
    val name: String
)
