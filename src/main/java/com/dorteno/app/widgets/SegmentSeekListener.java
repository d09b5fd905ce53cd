package com.dorteno.app.widgets;

/**
 * Told by a [SegmentSeekBar] when it moves to another segment.
 */
public abstract class SegmentSeekListener {
    public abstract void onSeek(SegmentSeekBar seekBar, int progress);
}
