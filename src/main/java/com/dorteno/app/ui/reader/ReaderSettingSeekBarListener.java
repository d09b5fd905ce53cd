/*
 * One SeekBar listener class serves two bars of the reader settings view, with the bar chosen by a
 * mode fixed at construction. Mode 0 drives page progress: every change refreshes the "page/total"
 * label, and a change made by the user also sets the page index of the chapter on screen, reports
 * the new position to the menu listener and redraws the page. Any other mode drives brightness: a
 * user change copies the brightness bar's progress into the activity window's screenBrightness. In
 * both modes the bar is passed to analytics tracking when the touch ends.
 */
package com.dorteno.app.ui.reader;

import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import group.deny.app.reader.BookPageView2;
import group.deny.app.reader.ChapterItem;

public final class ReaderSettingSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    /**
     * 0 selects the page-progress behaviour; every other value selects brightness.
     */
    public final int mode;
    public final ReaderSettingView settingView;

    public ReaderSettingSeekBarListener(ReaderSettingView readerSettingView, int mode) {
        this.mode = mode;
        this.settingView = readerSettingView;
    }

    private final void onSeekStart(SeekBar seekBar) {
    }

    private final void onSeekStop(SeekBar seekBar) {
    }

    /**
     * value is true only for changes made by the user, so a programmatic setProgress updates the
     * mode 0 label and does nothing else.
     */
    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean value) {
        switch (this.mode) {
            case 0:
                // Progress is zero-based, so one is added to both sides: progress 4 on a bar with
                // max 9 shows "5/10".
                this.settingView.getProgressText().setText((i + 1) + "/" + (this.settingView.getProgressSeekBar().getMax() + 1));
                if (value) {
                    MenuEventListener menuEventListener = this.settingView.menuEventListener();
                    if (menuEventListener != null) {
                        this.settingView.getProgressSeekBar().getMax();
                        // The listener is cast to ReaderCallbacks to reach the fragment's page
                        // view; a listener of any other type throws ClassCastException.
                        BookPageView2 pageView = ReaderFragment.getBinding(((ReaderCallbacks) menuEventListener).getFragment()).readerPageView;
                        ChapterItem chapter = pageView.getCurrentChapter();
                        // With no chapter shown there is nothing to jump within, so the move is
                        // skipped.
                        if (chapter != null) {
                            // The seek position is used directly as the page index within the
                            // current chapter.
                            chapter.setPageIndex(i);
                            // The listener receives index, count and chapter as read after the
                            // jump; the page is then drawn again.
                            ((ReaderCallbacks) menuEventListener).onPageProgress(chapter.getPageIndex(), chapter.getPages().size(), chapter.getChapterIndex());
                            pageView.refreshPage();
                        }
                    }
                }
                return;
            default:
                if (value) {
                    ReaderSettingView readerSettingView = this.settingView;
                    // Without a settings listener the brightness change is dropped and the window
                    // is left as it was.
                    SettingChangeListener brightnessCallback = readerSettingView.settingChangeListener();
                    if (brightnessCallback != null) {
                        int progress = readerSettingView.getBrightnessSeekBar().getProgress();
                        // requireActivity throws if the fragment is not attached to an activity at
                        // this moment.
                        Window window = ((ReaderCallbacks) brightnessCallback).getFragment().requireActivity().getWindow();
                        WindowManager.LayoutParams attributes = window.getAttributes();
                        // A negative progress falls back to the system brightness.
                        if (progress < 0) {
                            attributes.screenBrightness = -1.0F;
                        } else {
                            // Dividing by 255 maps progress into the 0 to 1 range screenBrightness
                            // expects, so 255 gives full brightness and 128 about 0.502.
                            attributes.screenBrightness = progress / 255.0F;
                        }
                        // Changes to the attributes object take effect only once it is set back on
                        // the window.
                        window.setAttributes(attributes);
                    }
                }
                return;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (this.mode) {
            case 0:
            default:
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Both branches make the same tracking call, so each bar is reported once per released
        // touch.
        switch (this.mode) {
            case 0:
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
                return;
            default:
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
                return;
        }
    }
}
