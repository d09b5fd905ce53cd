/*
 * Forwards each more-books result to the view model's stream, then records the next page number.
 */
package com.dorteno.app.ui.home.tag

import model.PageData
import app.model.SearchBook
import resource.Resource

class SearchMoreBookObserver(
    private val model: TagSearchViewModel
) : (Resource<PageData<SearchBook>>) -> Unit {
    override fun invoke(result: Resource<PageData<SearchBook>>) {
        model.run {
            moreBookResults.onNext(result)
            // Becomes 0 when the result has no data or no nextPage.
            page = result.data?.nextPage ?: 0
        }
    }
}
