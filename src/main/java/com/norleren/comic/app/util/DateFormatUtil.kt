package com.norleren.comic.app.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

object DateFormatUtil {
    /** The time in milliseconds of text read with pattern, or 0 when it does not match. */
    @JvmStatic
    fun parse(text: String?, pattern: String): Long {
        if (text.isNullOrEmpty()) return 0
        return try {
            SimpleDateFormat(pattern, Locale.getDefault()).parse(text)?.time ?: 0
        } catch (e: ParseException) {
            0
        }
    }
}
