package com.elritix.data

import app.mapper.ModelMapper
import model.BookTopic
import com.elritix.data.network.model.BookTopicModel

object GetBookTopicLambda : (List<BookTopicModel>) -> List<BookTopic> {
    /**
     * Maps each topic in order; an empty input gives an empty list.
     */
    override fun invoke(books: List<BookTopicModel>) = books.map { ModelMapper.toBookTopic(it) }
}
