package com.norleren.comic.domain.model

/**
 * One chapter bought: the time of purchase ("yyyy-MM-dd HH:mm:ss"), the coins and the bonus
 * coins paid, and the chapter's title.
 */
data class CostDetail(
        @JvmField val time: String,
        @JvmField val coin: Int,
        @JvmField val premium: Int,
        @JvmField val chapterTitle: String
)
