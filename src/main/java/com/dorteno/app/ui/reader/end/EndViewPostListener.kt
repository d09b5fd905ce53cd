package com.dorteno.app.ui.reader.end

import app.binding.BookEndListBinding
import com.airbnb.epoxy.c1_2
import common.ModelDiffResult

class EndViewPostListener(private val owner: EndFragment) : c1_2 {
    override fun a(result: ModelDiffResult) {
        // Posts delayedTask 200 ms after each diff, only while the fragment is attached and
        // visible.
        if (!owner.isDetached && owner.isVisible) {
            val binding = owner.mBinding!! as BookEndListBinding
            binding.recyclerView.postDelayed(owner.delayedTask, 200L)
        }
    }
}
