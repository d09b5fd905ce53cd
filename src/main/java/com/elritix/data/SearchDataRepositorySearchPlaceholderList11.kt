/*
 * Holds the SearchDataRepository and a non-null sectionId, and is typed as a function that takes a
 * PlaceholderListModel and returns Unit.
 */
package com.elritix.data

import com.elritix.data.search.SearchDataRepository
import com.elritix.data.network.model.PlaceholderListModel

internal class SearchDataRepositorySearchPlaceholderList11(
    private val repository: SearchDataRepository,
    private val sectionId: Int
) : (PlaceholderListModel) -> Unit {
    override fun invoke(it: PlaceholderListModel) {
        throw NullPointerException()
    }
}
