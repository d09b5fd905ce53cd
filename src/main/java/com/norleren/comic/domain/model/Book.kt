package com.norleren.comic.domain.model

import java.io.Serializable

/**
 * A comic as the screens show it. labels holds several labels joined by '|'; label is the one
 * badge shown on a ranking row; price is what the whole book costs in coins.
 */
data class Book(
        @JvmField val id: Int,
        @JvmField val name: String = "",
        @JvmField val cover: String = "",
        @JvmField val intro: String = "",
        @JvmField val author: String = "",
        @JvmField val category: String = "",
        @JvmField val label: String = "",
        @JvmField val labels: String = "",
        @JvmField val status: Int = 0,
        @JvmField val updateTime: String = "",
        @JvmField val chapterCount: Int = 0,
        @JvmField val latestChapterTitle: String = "",
        @JvmField val updateNum: Int = 0,
        @JvmField val readNum: Int = 0,
        @JvmField val voteNum: Int = 0,
        @JvmField val copyright: String = "",
        @JvmField val price: Int = 0
) : Serializable
