package com.dorteno.app.ui.mine;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class MineFragmentRefresher implements Runnable {
    public final MineFragmentNew fragment;

    public MineFragmentRefresher(CoordinatorLayout coordinatorLayout, MineFragmentNew mineFragmentNew) {
        this.fragment = mineFragmentNew;
    }

    @Override
    public final void run() {
        // Each run clears the fragment's visibility states, then switches change events back on.
        this.fragment.getEpoxyVisibilityTracker().clearVisibilityStates();
        this.fragment.getEpoxyVisibilityTracker().setOnChangedEnabled(true);
    }
}
