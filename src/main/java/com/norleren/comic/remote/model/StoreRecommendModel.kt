package com.norleren.comic.remote.model

import com.b.b.f

class StoreRecommendModel(
        val id: Int,
        val name: String = "",
        val type: Int,
        @f(a = "limit_free") val limitFree: Boolean,
        @f(a = "limit_time") val limitTime: Long,
        val books: List<BookModel>
)
