/*
 * Converts the network filter model into a SearchFilterResult with three lists in input order:
 * tags become TagFilterItem and statuses StatusFilterItem from id and name, while sorts become
 * SortFilterItem that also keep order.
 */
package com.elritix.data

import app.model.SearchFilterResult
import app.model.SortFilterItem
import app.model.StatusFilterItem
import app.model.TagFilterItem
import com.elritix.data.network.model.SearchFilterModel

internal object SearchDataRepositorySearchFilter1 :
    (SearchFilterModel) -> SearchFilterResult {
    override fun invoke(it: SearchFilterModel): SearchFilterResult {
        return SearchFilterResult(
            it.tags.map { TagFilterItem(it.id, it.name) },
            it.statuses.map { StatusFilterItem(it.id, it.name) },
            it.sorts.map { SortFilterItem(it.id, it.name, it.order) }
        )
    }
}
