/*
 * Once Epoxy finishes building the end list's models, schedules the fragment's delayed task on the
 * list view 200 ms later, but only while the fragment is attached and visible.
 */
package com.dorteno.app.ui.reader.end

import app.binding.BookEndListBinding
import com.airbnb.epoxy.DiffResult
import com.airbnb.epoxy.OnModelBuildFinishedListener

class EndViewPostListener(private val owner: EndFragment) : OnModelBuildFinishedListener {
    override fun onModelBuildFinished(result: DiffResult) {
        if (!owner.isDetached && owner.isVisible) {
            val binding = owner.binding as BookEndListBinding
            binding.bookEndList.postDelayed(owner.delayedTask, 200L)
        }
    }
}
