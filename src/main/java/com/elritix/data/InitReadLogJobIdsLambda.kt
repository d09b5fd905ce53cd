/*
 * Returns the bookId of each book in the model, keeping order.
 */
package com.elritix.data

import com.elritix.data.network.model.RecommendModel

object InitReadLogJobIdsLambda : (RecommendModel) -> List<Int> {
    override fun invoke(bookshelf: RecommendModel) = bookshelf.books.map { it.bookId }
}
