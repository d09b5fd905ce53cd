package com.elritix.data.search

import com.facebook.appevents.k_2
import com.elritix.data.search.network.model.SearchFilterModel
import searchmodel.SearchFilterItem

/**
 * A function object, so the filter response can be passed straight to Single.map.
 */
internal class SearchFilterMapper : ((SearchFilterModel) -> SearchFilterItem) {
    override fun invoke(it: SearchFilterModel): SearchFilterItem {
        return k_2.R(it)
    }
}
