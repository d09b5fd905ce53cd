/*
 * Holds the SearchDataRepository and is typed as a function that takes one SearchHotModel and
 * returns Unit.
 */
package com.elritix.data

import com.elritix.data.search.SearchDataRepository
import com.elritix.data.network.model.SearchHotModel

private class SearchDataRepositorySearchHotWordNew11(private val repository: SearchDataRepository) :
    (SearchHotModel) -> Unit {
    override fun invoke(it: SearchHotModel) {
        throw NullPointerException()
    }
}
