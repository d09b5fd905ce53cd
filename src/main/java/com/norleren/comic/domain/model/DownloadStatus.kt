package com.norleren.comic.domain.model

/**
 * The download of a book's chapters: state 0 waiting, 1 downloading, 2 paused, 3 complete.
 */
data class DownloadStatus(
        @JvmField val state: Int = 0,
        @JvmField val downloadedCount: Int = 0,
        @JvmField val totalCount: Int = 0
)
