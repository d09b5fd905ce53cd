package com.norleren.comic.presentation.model

/** One page image of a chapter as the reader shows it, with the chapter it belongs to. */
data class Page(
        @JvmField val chapterId: Int,
        @JvmField val chapterTitle: String,
        @JvmField val url: String,
        @JvmField val width: Int,
        @JvmField val height: Int
)
