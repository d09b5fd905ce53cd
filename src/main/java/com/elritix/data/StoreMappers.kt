package com.elritix.data

import app.model.Book
import app.model.DiscoverChannel
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.ChannelModel

/** The store's channels as the discover tabs show them: the id as text and the name. */
fun List<ChannelModel>.mapToChannel(): List<DiscoverChannel> = map { DiscoverChannel(it.id.toString(), it.name) }

/** A page of a channel's books, mapped as the store's "more" pages map theirs. */
fun List<BookModel>.mapToDomain(): List<Book> = StoreMoreRecommendMapper(this)
