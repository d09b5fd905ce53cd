package com.elritix.data

import entity.BookEntity
import io.reactivex.SingleSource
import io.reactivex.Single

// Falls back to the stored book when loading fails, otherwise passes the error on
internal class BookFallbackSingle(private val book: BookEntity?) : (Throwable) -> SingleSource<BookEntity> {
    /**
     * A null book means nothing was stored, so the error is kept.
     */
    override fun invoke(error: Throwable): SingleSource<BookEntity> =
        if (book != null) Single.just(book) else Single.error(error)
}
