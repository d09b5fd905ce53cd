package com.dorteno.app.ui.payment.epoxy_models

import app.binding.SimpleTextBinding2
import com.dorteno.app.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import dmw.comicworld.app.R
import androidx.viewbinding.ViewBinding

abstract class PaymentSkuListTitleItem : ViewBindingEpoxyModelWithHolder() {

    override fun bind(binding: ViewBinding) {
        // Throws ClassCastException unless the holder's binding is a SimpleTextBinding2.
        binding as SimpleTextBinding2
        binding.textView.text = binding.root.context.resources.getString(R.string.payment_sku_list_title)
    }
}
