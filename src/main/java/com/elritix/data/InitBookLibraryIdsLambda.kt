/*
 * Extracts the bookId of every book in the model, in order.
 */
package com.elritix.data

import com.elritix.data.network.model.RecommendModel

object InitBookLibraryIdsLambda : (RecommendModel) -> List<Int> {
    override fun invoke(library: RecommendModel) = library.books.map { it.bookId }
}
