/*
 * Loads the catalog for the current book from the repository, records the count of status-1
 * chapters as a side effect, and wraps the list as a success resource.
 */
package com.dorteno.app.ui.reader

import errors.toApiError
import io.reactivex.Single
import model.CatalogChapter
import app.result.ComponentError
import app.result.ComponentResource

class CatalogLoadAction internal constructor(
    private val viewModel: BookReaderViewModel
) : (Boolean) -> Single<ComponentResource<List<CatalogChapter>>> {
    override fun invoke(refresh: Boolean): Single<ComponentResource<List<CatalogChapter>>> {
        val countHandler = CatalogCountHandler(viewModel)
        return viewModel.bookRepository.loadCatalog(viewModel.bookId, refresh)
            .doOnSuccess { countHandler(it) }
            .map { CatalogWrapper(it) }
            .onErrorReturn {
                val error = it.toApiError()
                ComponentResource(ComponentError(error.code, error.desc), null)
            }
    }
}
