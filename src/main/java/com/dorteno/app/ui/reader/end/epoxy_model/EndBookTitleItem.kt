/*
 * Epoxy model for the end-of-book title; bind sets nothing, so the text comes from the layout.
 */
package com.dorteno.app.ui.reader.end.epoxy_model

import com.dorteno.app.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import app.binding.TextViewBinding

abstract class EndBookTitleItem : ViewBindingEpoxyModelWithHolder<TextViewBinding>() {
    override fun TextViewBinding.bind() {
        // Static title; nothing to bind.
    }
}
