package com.norleren.comic.cache.model

import com.b.b.f

/**
 * Every parameter has a default, so CacheBanner() gives id 0 and empty strings.
 */
class CacheBanner(
        @f(a = "id")
        val id: Int = 0,
        @f(a = "type")
        val type: String = "",
        @f(a = "url")
        val url: String = "",
        @f(a = "cover")
        val cover: String = "",
        @f(a = "desc")
        val desc: String = ""
) {
}
