/*
 * Carries a nullable section number and the SearchDataRepository, and is typed as a no-argument
 * function that returns a list of strings.
 */
package com.elritix.data

import com.elritix.data.search.SearchDataRepository

internal class SearchDataRepositorySearchHotWord1(
    private val section: Int?,
    private val repository: SearchDataRepository
) :
    () -> List<String> {
    override fun invoke(): List<String> {
        if (section != null) {
            throw NullPointerException()
        }
        throw NullPointerException()
    }
}
