package app.model

/**
 * The filters the search screen offers: tags, statuses and sort orders.
 */
data class SearchFilterResult(
    val tags: List<TagFilterItem>,
    val statuses: List<StatusFilterItem>,
    val sorts: List<SortFilterItem>
)
