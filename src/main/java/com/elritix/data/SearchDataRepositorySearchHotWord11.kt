/*
 * Holds the repository and a non-null section, and is typed as a function taking a string array
 * and returning Unit.
 */
package com.elritix.data

import com.elritix.data.search.SearchDataRepository

private class SearchDataRepositorySearchHotWord11(
    private val repository: SearchDataRepository,
    private val section: Int
) : (Array<String>) -> Unit {
    override fun invoke(it: Array<String>) {
        throw NullPointerException()
    }
}
