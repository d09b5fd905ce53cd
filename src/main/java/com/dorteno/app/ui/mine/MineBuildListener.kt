package com.dorteno.app.ui.mine

import com.airbnb.epoxy.c1_2
import app.vellerio.ResourceHolder

class MineBuildListener(val fragment: MineFragmentNew) : c1_2 {

    override fun a(result: ResourceHolder) {
        // Checked only when the build finishes, not when the posted runnable runs 200 ms later;
        // the runnable must check again itself.
        if (fragment.isDetached || !fragment.isVisible) {
            return
        }
        fragment.binding.root.postDelayed(
            fragment.clickListener.value,
            200L
        )
    }
}
