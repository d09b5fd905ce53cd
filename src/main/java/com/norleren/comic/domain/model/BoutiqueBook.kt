package com.norleren.comic.domain.model

/**
 * A book of the featured list: its wide cover (the URL may carry its size as w and h), the title of
 * its latest chapter, how often it was read and its badge label (may be empty).
 */
data class BoutiqueBook(
        @JvmField val id: Int,
        @JvmField val name: String = "",
        @JvmField val cover: String = "",
        @JvmField val lastChapter: String = "",
        @JvmField val readNum: Int = 0,
        @JvmField val label: String = ""
)
