package com.elritix.data.search

import app.model.SearchFilterResult
import com.elritix.data.SearchDataRepositorySearchFilter1
import com.elritix.data.network.model.SearchFilterModel

/**
 * Wraps a SearchFilterModel in SearchDataRepositorySearchFilter1 and returns it as a
 * SearchFilterResult, passing the whole model on without reading any field.
 */
internal class SearchFilterMapper : ((SearchFilterModel) -> SearchFilterResult) {
    override fun invoke(it: SearchFilterModel): SearchFilterResult {
        return SearchDataRepositorySearchFilter1(it)
    }
}
