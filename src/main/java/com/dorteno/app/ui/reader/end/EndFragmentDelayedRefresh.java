package com.dorteno.app.ui.reader.end;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Runs refresh() and then load(true) on the fragment's view model, with no check that the fragment
 * is still attached or visible.
 */
public final class EndFragmentDelayedRefresh implements Runnable {

    public final EndFragment fragment;

    public EndFragmentDelayedRefresh(CoordinatorLayout layout, EndFragment endFragment) {
        this.fragment = endFragment;
    }

    @Override
    public final void run() {
        EndFragment endFragment = this.fragment;
        endFragment.getViewModel().refresh();
        endFragment.getViewModel().load(true);
    }
}
