package com.dorteno.app.ui.reader;

import app.vellerio.DensityUtils;
import com.dorteno.app.widgets.SegmentSeekBar;

/**
 * Holds the settings view it was built with; the reference never changes. A font segment the
 * user stops at (1 for the smallest size) becomes the reader's font size, in px.
 */
public final class FontSizeSeekListener extends com.dorteno.app.widgets.SegmentSeekListener {

    public final ReaderSettingView settingView;

    public FontSizeSeekListener(ReaderSettingView settingView) {
        this.settingView = settingView;
    }

    @Override
    public void onSeek(SegmentSeekBar seekBar, int progress) {
        SettingChangeListener listener = settingView.settingChangeListener();
        Integer[] sizes = settingView.getFontSizes();
        if (listener != null && progress >= 1 && progress <= sizes.length) {
            listener.setFontSize((int) DensityUtils.dpToPx(sizes[progress - 1]));
        }
    }
}
