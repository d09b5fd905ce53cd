package com.norleren.comic.domain.model

/**
 * What the user spent on one book: the book (id, name), the coins and bonus coins, the number of
 * chapters bought and when last; type 1 when the whole book was bought, 0 for single chapters.
 */
data class SubscribeRecord(
        @JvmField val id: Int,
        @JvmField val name: String = "",
        @JvmField val coin: Int = 0,
        @JvmField val premium: Int = 0,
        @JvmField val count: Int = 0,
        @JvmField val time: String = "",
        @JvmField val type: Int = 0
)
