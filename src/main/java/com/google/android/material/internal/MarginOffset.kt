package com.google.android.material.internal

/**
 * Offsets in pixels added around a highlight tip; each side defaults to 0.
 */
data class MarginOffset(
    val start: Int = 0,
    val top: Int = 0,
    val end: Int = 0,
    val bottom: Int = 0
)
