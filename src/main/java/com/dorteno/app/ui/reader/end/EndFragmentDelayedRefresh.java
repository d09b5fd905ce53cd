package com.dorteno.app.ui.reader.end;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Clears the fragment's item visibility states and checks them again, so the shown items report
 * their impressions; with no check that the fragment is still attached or visible.
 */
public final class EndFragmentDelayedRefresh implements Runnable {

    public final EndFragment fragment;

    public EndFragmentDelayedRefresh(CoordinatorLayout layout, EndFragment endFragment) {
        this.fragment = endFragment;
    }

    @Override
    public final void run() {
        EndFragment endFragment = this.fragment;
        endFragment.getEpoxyVisibilityTracker().clearVisibilityStates();
        endFragment.getEpoxyVisibilityTracker().requestVisibilityCheck();
    }
}
