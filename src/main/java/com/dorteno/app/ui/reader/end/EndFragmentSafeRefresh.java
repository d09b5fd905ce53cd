/*
 * Runnable that clears the end fragment's Epoxy visibility states and then requests a fresh check,
 * so items already on screen get their visibility callbacks again; it does nothing once the
 * fragment is detached or hidden.
 */
package com.dorteno.app.ui.reader.end;

public final class EndFragmentSafeRefresh implements Runnable {

    public final EndFragment fragment;

    public EndFragmentSafeRefresh(EndFragment endFragment) {
        this.fragment = endFragment;
    }

    @Override
    public final void run() {
        EndFragment endFragment = this.fragment;
        // Only refresh while the fragment is still attached and shown
        if (!endFragment.isDetached() && endFragment.isVisible()) {
            endFragment.getEpoxyVisibilityTracker().clearVisibilityStates();
            endFragment.getEpoxyVisibilityTracker().requestVisibilityCheck();
        }
    }
}
