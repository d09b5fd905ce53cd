package com.norleren.comic.domain.model

/**
 * A promotion shown among the featured books: its picture (the URL may carry its size as w and h),
 * name and text.
 */
data class Advertising(
        @JvmField val name: String = "",
        @JvmField val intro: String = "",
        @JvmField val image: String = ""
)
