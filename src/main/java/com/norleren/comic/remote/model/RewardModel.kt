/*
 * Gson body pairing a book id with a coin amount that is serialized as "coin".
 */
package com.norleren.comic.remote.model

import com.google.gson.annotations.SerializedName

class RewardModel(@SerializedName("book_id") val bookId: Int,val coin:Int)
