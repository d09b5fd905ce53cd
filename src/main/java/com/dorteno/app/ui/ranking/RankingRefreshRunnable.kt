/*
 * Resets the fragment's Epoxy visibility tracker, turns on its change callbacks and drops the
 * build listener, but only while the fragment is attached and visible.
 */
package com.dorteno.app.ui.ranking

class RankingRefreshRunnable(private val fragment: RankingNewFragment) : Runnable {
    override fun run() {
        if (!fragment.isDetached && fragment.isVisible) {
            fragment.epoxyVisibilityTracker.clearVisibilityStates()
            fragment.epoxyVisibilityTracker.onChangedEnabled = true
            fragment.mController.removeModelBuildListener(fragment.modelBuildListener)
        }
    }
}
