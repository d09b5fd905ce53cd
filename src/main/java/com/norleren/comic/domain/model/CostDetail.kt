package com.norleren.comic.domain.model

/**
 * One chapter bought: b the time of purchase ("yyyy-MM-dd HH:mm:ss"), c the coins and d the bonus
 * coins paid, e the chapter's title.
 */
data class CostDetail(
        @JvmField val b: String,
        @JvmField val c: Int,
        @JvmField val d: Int,
        @JvmField val e: String
)
