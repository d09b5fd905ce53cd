package com.elritix.data

import entity.BookEntity
import pd.a0_2
import pd.w_2

// Falls back to the stored book when loading fails, otherwise passes the error on
internal class BookFallbackSingle(private val book: BookEntity?) : (Throwable) -> a0_2<BookEntity> {
    /**
     * A null book means nothing was stored, so the error is kept.
     */
    override fun invoke(error: Throwable): a0_2<BookEntity> =
        if (book != null) w_2.c(book) else w_2.b(error)
}
