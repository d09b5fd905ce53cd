/*
 * Mutable vote payload for a book, mapped to book_id, vote_num and vote_type, with each field
 * defaulting to zero.
 */
package com.norleren.comic.remote.model

import com.google.gson.annotations.SerializedName

class VoteModel(
        @SerializedName("book_id")
        var bookId: Int = 0,
        @SerializedName("vote_num")
        var quantity: Int = 0,
        @SerializedName("vote_type")
        var type: Int = 0
)
