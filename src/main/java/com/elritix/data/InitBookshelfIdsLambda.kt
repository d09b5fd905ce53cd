/*
 * Collects each book's bookId from the bookshelf model, in list order.
 */
package com.elritix.data

import com.elritix.data.network.model.RecommendModel

object InitBookshelfIdsLambda : (RecommendModel) -> List<Int> {
    override fun invoke(bookshelf: RecommendModel) = bookshelf.books.map { it.bookId }
}
