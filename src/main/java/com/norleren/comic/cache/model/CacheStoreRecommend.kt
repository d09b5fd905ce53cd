/*
 * Groups cached store books under one named recommendation with its type and limited-free
 * settings.
 */
package com.norleren.comic.cache.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter is required, and limitTime is read as a Long.
 */
class CacheStoreRecommend(@SerializedName("id")val id: Int,
                           @SerializedName("name")val name: String,
                           @SerializedName("type")val type: Int,
                           @SerializedName("limitFree")val limitFree: Boolean,
                           @SerializedName("limitTime")val limitTime: Long,
                           @SerializedName("books")val books: List<CacheStoreBook>)
