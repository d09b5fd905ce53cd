/*
 * Hides the reader's top panel, bottom panel and settings background when run. Each panel is first
 * shifted out of view by its own current height, the top one upward and the bottom one downward.
 * All three views are then set to GONE.
 */
package com.dorteno.app.ui.reader;

import android.view.View;

import app.binding.ReaderBinding;

public final class ReaderFragmentHideRunnable implements Runnable {

    public final ReaderFragment fragment;

    public ReaderFragmentHideRunnable(View view, ReaderFragment readerFragment) {
        this.fragment = readerFragment;
    }

    @Override
    public final void run() {
        ReaderFragment readerFragment = this.fragment;
        ReaderBinding readerBinding = ReaderFragment.getBinding(readerFragment);
        ReaderBinding readerBinding2 = ReaderFragment.getBinding(readerFragment);
        // The shift uses the height measured before hiding: a 120 px top panel ends at
        // translationY -120, and the bottom panel moves down by its own height.
        readerBinding.topPanel.setTranslationY(-(float) readerBinding2.topPanel.getHeight());
        ReaderBinding readerBinding3 = ReaderFragment.getBinding(readerFragment);
        ReaderBinding readerBinding4 = ReaderFragment.getBinding(readerFragment);
        readerBinding3.readerBottomPanel.setTranslationY(readerBinding4.readerBottomPanel.getHeight());
        // Visibility changes come only after both translations are set, so each panel is already
        // off screen when it is hidden.
        ReaderFragment.getBinding(readerFragment).topPanel.setVisibility(View.GONE);
        ReaderFragment.getBinding(readerFragment).readerBottomPanel.setVisibility(View.GONE);
        ReaderFragment.getBinding(readerFragment).readerSettingBackground.setVisibility(View.GONE);
    }
}
