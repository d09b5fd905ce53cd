package com.norleren.comic.cache.model

import com.b.b.f

/**
 * content and note are nullable but have no default, so every construction must pass them; every
 * other property has a default.
 */
data class CacheChapter(
        @f(a = "bookId") val bookId: Int = 0,
        @f(a = "chapterId") val chapterId: Int = 0,
        @f(a = "title") val title: String = "",
        @f(a = "content")  val content:List<CachePage>?,
        @f(a = "note")val note:String?,

        @f(a = "type") val type: Int = 0,
        @f(a = "wordCount") val wordCount: Int = 0,
        @f(a = "vip") val vip: Int = 0,
        @f(a = "pubTime") val pubTime: String = "",
        @f(a = "code") val code: Int = 0,
        @f(a = "size") val size: Int = 0,
        @f(a = "sensitive") val sensitive: Boolean = false
)
