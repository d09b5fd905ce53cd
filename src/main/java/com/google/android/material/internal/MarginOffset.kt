package com.google.android.material.internal

/**
 * Offsets on each side: around a highlight tip (pixels) or around list items (dp, by
 * decoration.SpacingDecoration); each side defaults to 0.
 */
data class MarginOffset(
    var start: Int = 0,
    var top: Int = 0,
    var end: Int = 0,
    var bottom: Int = 0
)
