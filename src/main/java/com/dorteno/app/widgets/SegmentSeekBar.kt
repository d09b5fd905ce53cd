package com.dorteno.app.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar

/**
 * A seek bar of whole segments (the reader's font sizes), coloured to the reader theme; the
 * listener hears each segment it moves to, by a drag or by setting [getProgress].
 */
class SegmentSeekBar(context: Context, attrs: AttributeSet?) : AppCompatSeekBar(context, attrs) {

    /** The last segment. */
    val progressMax: Int
        get() = max

    /** [active] colours the track up to the thumb and the thumb, [inactive] the rest, [background] the view. */
    fun setColors(active: Int, inactive: Int, background: Int) {
        progressTintList = ColorStateList.valueOf(active)
        thumbTintList = ColorStateList.valueOf(active)
        progressBackgroundTintList = ColorStateList.valueOf(inactive)
        setBackgroundColor(background)
    }

    fun setOnSeekListener(listener: SegmentSeekListener) {
        setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                listener.onSeek(this@SegmentSeekBar, progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) = Unit

            override fun onStopTrackingTouch(seekBar: SeekBar) = Unit
        })
    }
}
