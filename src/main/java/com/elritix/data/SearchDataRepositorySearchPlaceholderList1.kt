/*
 * Carries a nullable section, the SearchDataRepository and a nullable num, and is typed as a
 * no-argument function that produces a PlaceholderList.
 */
package com.elritix.data

import com.elritix.data.search.SearchDataRepository
import app.domain.model.PlaceholderList

internal class SearchDataRepositorySearchPlaceholderList1(
    private val section: Int?,
    private val repository: SearchDataRepository,
    private val num: Int?
) : () -> PlaceholderList {
    override fun invoke(): PlaceholderList {
        if (section != null) {
            throw NullPointerException()
        }
        throw NullPointerException()
    }
}
