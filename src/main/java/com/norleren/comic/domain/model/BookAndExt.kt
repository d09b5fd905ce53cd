package com.norleren.comic.domain.model

/**
 * A book with what the app keeps about it: whether it is on the bookshelf (favorite, and not
 * deleted), the chapter read last (its title, the time it was read) and the reading progress, updateState 1 when new chapters came
 * since the last read, and its download.
 */
data class BookAndExt(
        @JvmField val book: Book,
        @JvmField val favorite: Boolean = false,
        @JvmField val deleted: Boolean = false,
        @JvmField val chapterId: Int = 0,
        @JvmField val progress: String = "",
        @JvmField val lastReadChapterTitle: String = "",
        @JvmField val readTime: String = "",
        @JvmField val updateState: Int = 0,
        @JvmField val downloadStatus: DownloadStatus? = null
)
