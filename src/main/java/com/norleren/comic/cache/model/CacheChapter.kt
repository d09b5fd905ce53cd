/*
 * Holds one cached chapter read through Gson, with its pages as a nullable list of CachePage.
 */
package com.norleren.comic.cache.model

import com.google.gson.annotations.SerializedName

/**
 * Only content and note lack defaults, so Kotlin callers must pass them; equality and copy span
 * every field.
 */
data class CacheChapter(
        @SerializedName("bookId") val bookId: Int = 0,
        @SerializedName("chapterId") val chapterId: Int = 0,
        @SerializedName("title") val title: String = "",
        @SerializedName("content")  val content:List<CachePage>?,
        @SerializedName("note")val note:String?,

        @SerializedName("type") val type: Int = 0,
        @SerializedName("wordCount") val wordCount: Int = 0,
        @SerializedName("vip") val vip: Int = 0,
        @SerializedName("pubTime") val pubTime: String = "",
        @SerializedName("code") val code: Int = 0,
        @SerializedName("size") val size: Int = 0,
        @SerializedName("sensitive") val sensitive: Boolean = false
)
