/*
 * Base model for view-binding layouts. Each model creates a ViewBindingHolder from its own class,
 * and on bind it runs the subclass's T.bind() on the holder's binding.
 */
package com.dorteno.app.ui.home.model_helpers

import android.view.ViewParent
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class ViewBindingEpoxyModelWithHolder<T : ViewBinding> : EpoxyModelWithHolder<ViewBindingHolder>() {
    override fun createNewHolder(parent: ViewParent): ViewBindingHolder {
        return ViewBindingHolder(javaClass)
    }

    override fun bind(holder: ViewBindingHolder) {
        // The cast is unchecked, so nothing here checks that the holder's binding really is T.
        @Suppress("UNCHECKED_CAST")
        val binding = holder.viewBinding as T
        binding.bind()
    }

    abstract fun T.bind()
}
