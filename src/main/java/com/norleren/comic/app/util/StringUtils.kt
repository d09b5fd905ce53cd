package com.norleren.comic.app.util

object StringUtils {
    /** True when both are null or both hold the same text. */
    @JvmStatic
    fun isEqual(a: String?, b: String?): Boolean = a == b
}
