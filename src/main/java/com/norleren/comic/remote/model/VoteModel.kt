package com.norleren.comic.remote.model

import com.b.b.f

/**
 * All fields are mutable and default to zero, so it can be built empty and filled in later.
 */
class VoteModel(
        @f(a = "book_id")
        var bookId: Int = 0,
        @f(a = "vote_num")
        var quantity: Int = 0,
        @f(a = "vote_type")
        var type: Int = 0
)
