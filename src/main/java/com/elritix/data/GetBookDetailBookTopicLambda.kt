/*
 * Maps each BookTopicModel to a BookTopic in the same order; an empty list gives an empty list.
 */
package com.elritix.data

import app.mapper.toBookTopic
import app.model.BookTopic
import com.elritix.data.network.model.BookTopicModel

object GetBookDetailBookTopicLambda : (List<BookTopicModel>) -> List<BookTopic> {
    override fun invoke(books: List<BookTopicModel>) = books.map { it.toBookTopic() }
}
