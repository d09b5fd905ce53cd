package com.norleren.comic.app.util

import java.util.Locale

object FileSizeFormatter {
    /** A size in bytes as B, KB or MB with one decimal. */
    @JvmStatic
    fun format(size: Long): String = when {
        size < 1024 -> "${size}B"
        size < 1024 * 1024 -> String.format(Locale.US, "%.1fKB", size / 1024.0)
        else -> String.format(Locale.US, "%.1fMB", size / (1024.0 * 1024.0))
    }
}
