/*
 * If the exclusive fragment is attached and visible, resets and rechecks Epoxy visibility, then
 * detaches modelBuildListener from the controller.
 */
package com.dorteno.app.ui.exclusive

class ExclusiveRefreshRunnable(private val fragment: ExclusiveFragment) : Runnable {
    override fun run() {
        fragment.run {
            if (!isDetached && isVisible) {
                epoxyVisibilityTracker.clearVisibilityStates()
                epoxyVisibilityTracker.requestVisibilityCheck()
                exclusiveController.removeModelBuildListener(modelBuildListener)
            }
        }
    }

}
