package com.dorteno.app.ui.mine;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class MineFragmentRefresher implements Runnable {
    public final MineFragmentNew fragment;

    public MineFragmentRefresher(CoordinatorLayout coordinatorLayout, MineFragmentNew mineFragmentNew) {
        this.fragment = mineFragmentNew;
    }

    @Override
    public final void run() {
        // Each run calls the fragment's visibility tracker twice: b() first, then d(true).
        this.fragment.getEpoxyVisibilityTracker().b();
        this.fragment.getEpoxyVisibilityTracker().d(true);
    }
}
