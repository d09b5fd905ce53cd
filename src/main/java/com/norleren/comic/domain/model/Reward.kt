package com.norleren.comic.domain.model

/**
 * One reward the user gave: its time ("yyyy-MM-dd HH:mm:ss"), the coins and the bonus coins spent,
 * and the book rewarded.
 */
data class Reward(
        @JvmField val time: String,
        @JvmField val coin: Int,
        @JvmField val premium: Int,
        @JvmField val bookName: String
)
