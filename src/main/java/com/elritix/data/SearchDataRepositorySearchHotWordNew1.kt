/*
 * Holds only the SearchDataRepository and is typed as a no-argument function returning a list of
 * strings.
 */
package com.elritix.data

import com.elritix.data.search.SearchDataRepository

internal class SearchDataRepositorySearchHotWordNew1(
    private val repository: SearchDataRepository
) :
    () -> List<String> {
    override fun invoke(): List<String> {
        throw NullPointerException()
    }
}
