/*
 * Each method wraps the repository in its own new SearchUseCase, so the three screens share no use
 * case.
 */
package com.norleren.comic.presentation.viewmodel.search

import com.norleren.comic.data.SearchRepository

/** Makes the search screens' presenters over the search repository. */
object SearchModuleFactory {
    @JvmStatic
    fun createSearchComponent(repository: SearchRepository) = SearchComponent(SearchUseCase(repository))

    @JvmStatic
    fun createHintViewModel(repository: SearchRepository) = HintViewModel(SearchUseCase(repository))

    /**
     * A null keyword becomes the empty string, the value both search predicates reject.
     */
    @JvmStatic
    fun create(repository: SearchRepository, keyword: String?) =
            SearchResultViewModel(SearchUseCase(repository), keyword ?: "")
}
