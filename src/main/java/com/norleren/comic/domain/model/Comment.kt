package com.norleren.comic.domain.model

/**
 * A reader's comment on a book: time is "yyyy-MM-dd HH:mm:ss", goodTag and topTag are "1" for a
 * featured or pinned comment, chapter is the chapter it is about (if any), replies the answers to it.
 */
data class Comment(
        @JvmField val id: Int,
        @JvmField val nickname: String = "",
        @JvmField val avatar: String = "",
        @JvmField val time: String = "",
        @JvmField val content: String = "",
        @JvmField val goodTag: String = "",
        @JvmField val topTag: String = "",
        @JvmField val chapter: Chapter? = null,
        @JvmField val liked: Boolean = false,
        @JvmField val likeCount: Int = 0,
        @JvmField val replies: List<Comment>? = null
)
