package com.norleren.comic.domain.model

/**
 * The book a reader has open: subscribed when it is on the user's bookshelf, checked once the user
 * answered whether to keep it there, and the chapter read last (0 when none).
 */
data class BookDetail(
        @JvmField val book: Book,
        @JvmField val subscribed: Boolean = false,
        @JvmField val checked: Boolean = false,
        @JvmField val lastReadChapterId: Int = 0
)
