package app.domain.model

/** The book statuses and sort orders a search can be narrowed by. */
data class SearchFilter(
    val statusItems: List<FilterItem>,
    val sortItems: List<FilterItem>
)
