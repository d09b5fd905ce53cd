/*
 * After each Epoxy model build, posts the fragment's runnable on the root view 200 ms later;
 * detached or hidden fragments are skipped.
 */
package com.dorteno.app.ui.mine

import com.airbnb.epoxy.DiffResult
import com.airbnb.epoxy.OnModelBuildFinishedListener

class MineBuildListener(val fragment: MineFragmentNew) : OnModelBuildFinishedListener {

    override fun onModelBuildFinished(result: DiffResult) {
        if (fragment.isDetached || !fragment.isVisible) {
            return
        }
        fragment.binding.root.postDelayed(
            fragment.runnable,
            200L
        )
    }
}
