/*
 * If the fragment is still attached and visible, resets its Epoxy visibility tracking and removes
 * the exposure helper from the controller's build listeners.
 */
package com.dorteno.app.ui.mine

class ControllerResetTask(val fragment: MineFragmentNew) : Runnable {

    override fun run() {
        if (fragment.isDetached || !fragment.isVisible) {
            return
        }
        fragment.epoxyVisibilityTracker.clearVisibilityStates()
        fragment.epoxyVisibilityTracker.onChangedEnabled = true

        fragment.controller.removeModelBuildListener(fragment.exposureHelper)
    }
}
