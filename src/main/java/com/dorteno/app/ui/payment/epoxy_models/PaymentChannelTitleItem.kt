/*
 * Shows one text line in an Epoxy list. currentMode picks either the current-payment-mode string
 * or the channel title. The annotation has Epoxy's processor generate the concrete model class.
 */
package com.dorteno.app.ui.payment.epoxy_models

import app.binding.TextViewBinding2
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.dorteno.app.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import dmw.comicworld.app.R

@EpoxyModelClass
abstract class PaymentChannelTitleItem : ViewBindingEpoxyModelWithHolder<TextViewBinding2>() {
    @EpoxyAttribute
    var currentMode = false

    override fun TextViewBinding2.bind() {
        textView.text = root.context.resources.getString(
            if (currentMode) R.string.current_payment_mode else R.string.payment_channel_title
        )
    }
}
