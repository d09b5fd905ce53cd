/*
 * Formats a byte count using only its largest nonzero unit, so remainders are dropped.
 */
package com.dorteno.app.ui.settings

object ImageCacheSizeFormatter : (Long) -> String {

    override fun invoke(size: Long): String {
        val gb = ((size) / (1024 * 1024 * 1024)).toInt()
        val mb = ((size) % (1024 * 1024 * 1024) / (1024 * 1024)).toInt()
        val kb = ((size) % (1024 * 1024) / 1024).toInt()
        // For example, 1,572,864 bytes gives gb 0 and mb 1, so the result is "1MB". Anything under
        // 1024 bytes gives "0KB".
        return when {
            gb != 0 -> "${gb}GB"
            mb != 0 -> "${mb}MB"
            kb != 0 -> "${kb}KB"
            else -> "0KB"
        }
    }
}
