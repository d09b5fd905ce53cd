/*
 * If the fragment is visible and not detached, clears the Epoxy visibility states, turns on change
 * tracking and removes its model-build listener.
 */
package com.dorteno.app.ui.home

class HomeVisibilityRunnable(private val fragment: HomeFragmentNew) : Runnable {
    override fun run() {
        fragment.run {
            if (!isDetached && isVisible) {
                epoxyVisibilityTracker.clearVisibilityStates()
                epoxyVisibilityTracker.onChangedEnabled = true
                homeController.removeModelBuildListener(modelBuildListener)
            }
        }
    }
}
