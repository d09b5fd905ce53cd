package com.norleren.comic.remote.model

import com.b.b.f

/**
 * Not a data class, so two instances with equal bookId are still unequal.
 */
class BookIdModel(@f(a = "book_id") val bookId: Int)
{

}
