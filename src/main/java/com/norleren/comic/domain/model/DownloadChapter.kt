package com.norleren.comic.domain.model

/**
 * A chapter in the download list: its place in the book (index), its size in bytes, how much of it
 * is downloaded (progress of max) and its status: 0 waiting, 1 downloading, 2 paused, 3 complete.
 */
data class DownloadChapter(
        @JvmField val id: Int?,
        @JvmField val index: Int = 0,
        @JvmField val size: Long = 0,
        @JvmField val progress: Int = 0,
        @JvmField val max: Int = 100,
        @JvmField val status: Int = 0
)
