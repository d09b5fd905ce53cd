/*
 * Epoxy header model whose binding extension fills the text view with the payment SKU list title
 * string resource.
 */
package com.dorteno.app.ui.payment.epoxy_models

import app.binding.SimpleTextBinding2
import com.dorteno.app.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import dmw.comicworld.app.R
import androidx.viewbinding.ViewBinding

abstract class PaymentSkuListTitleItem : ViewBindingEpoxyModelWithHolder<SimpleTextBinding2>() {

    override fun SimpleTextBinding2.bind() {
        val binding = this
        binding.textView.text = binding.root.context.resources.getString(R.string.payment_sku_list_title)
    }
}
