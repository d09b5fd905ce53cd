/*
 * Gson model of a store recommendation block that lists books, with a limited-free flag and a
 * limit time held as a Long.
 */
package com.norleren.comic.remote.model

import com.google.gson.annotations.SerializedName

class StoreRecommendModel(
        val id: Int,
        val name: String = "",
        val type: Int,
        @SerializedName("limit_free") val limitFree: Boolean,
        @SerializedName("limit_time") val limitTime: Long,
        val books: List<BookModel>
)
