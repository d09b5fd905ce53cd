package com.norleren.comic.domain.model

/**
 * A chapter of a book's index: vip 1 when it costs coins, purchased once bought, restricted when
 * its content is withheld.
 */
data class Chapter(
        @JvmField val id: Int,
        @JvmField val bookId: Int = 0,
        @JvmField val title: String = "",
        @JvmField val vip: Int = 0,
        @JvmField val purchased: Boolean = false,
        @JvmField val restricted: Boolean = false
) {
    /** The index shows the title as the chapter's name. */
    @JvmField val name: String = title
}
