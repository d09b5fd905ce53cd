package com.norleren.comic.cache.model

import com.b.b.f

/**
 * Every property is required; limitTime is a Long, and books is a non-null list.
 */
class CacheStoreRecommend(@f(a = "id")val id: Int,
                           @f(a = "name")val name: String,
                           @f(a = "type")val type: Int,
                           @f(a = "limitFree")val limitFree: Boolean,
                           @f(a = "limitTime")val limitTime: Long,
                           @f(a = "books")val books: List<CacheStoreBook>)
