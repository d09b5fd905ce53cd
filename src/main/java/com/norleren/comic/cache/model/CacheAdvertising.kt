package com.norleren.comic.cache.model

import com.b.b.f

/**
 * The cover property is tagged "image"; only cover and url have defaults.
 */
class CacheAdvertising(
        @f(a = "title")
        val title: String,
        @f(a = "describe")
        val describe: String,
        @f(a = "image")
        val cover: String = "",
        @f(a = "url")
        val url: String = "") {
}
