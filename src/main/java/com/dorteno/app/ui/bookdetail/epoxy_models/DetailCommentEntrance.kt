/*
 * Epoxy model for a hint row whose root forwards taps to listener; a null listener ignores them.
 */
package com.dorteno.app.ui.bookdetail.epoxy_models

import com.dorteno.app.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import app.binding.HintBinding

abstract class DetailCommentEntrance : ViewBindingEpoxyModelWithHolder<HintBinding>() {
    var listener: (() -> Unit)? = null

    override fun HintBinding.bind() {
        root.setOnClickListener {
            listener?.invoke()
        }
    }
}
