package com.norleren.comic.remote.model

import com.b.b.f

/**
 * books is read from the "list" key. Both fields default to empty.
 */
class BookPushModel(@f(a = "batch_time") val batchTime: String = "",
                    @f(a = "list") val books: List<BookModel> = listOf()
)
{

}
