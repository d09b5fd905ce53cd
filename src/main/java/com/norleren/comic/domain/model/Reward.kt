package com.norleren.comic.domain.model

/**
 * One reward the user gave: b its time ("yyyy-MM-dd HH:mm:ss"), c the coins and d the bonus coins
 * spent, e what was rewarded.
 */
data class Reward(
        @JvmField val b: String,
        @JvmField val c: Int,
        @JvmField val d: Int,
        @JvmField val e: String
)
