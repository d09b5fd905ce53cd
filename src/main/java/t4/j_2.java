package t4;

import com.dorteno.app.widgets.SegmentSeekBar;

/**
 * Told by a [SegmentSeekBar] when it moves to another segment.
 */
public abstract class j_2 {
    public abstract void onSeek(SegmentSeekBar seekBar, int progress);
}
