package com.dorteno.app.ui.bookdetail

/**
 * Told when the segment shown changes, with the number of segments.
 */
interface PositionChangeListener {
    fun onSegmentChanged(segment: Int, total: Int)
}
