/*
 * Renders one payment channel row in an Epoxy list: its name, an optional discount label, an icon,
 * selected styling, and a tap handler that passes the channel back. The fields are plain vars
 * filled before binding. bind reads the channel through requirePaymentChannel, so binding with no
 * channel fails.
 */
package com.dorteno.app.ui.payment.epoxy_models

import androidx.core.view.isVisible
import app.binding.ChannelItemBinding
import app.model.PaymentChannel
import com.bumptech.glide.Glide
import com.dorteno.app.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import dmw.comicworld.app.R
import image.CenterCropOptions

abstract class PaymentChannelItem : ViewBindingEpoxyModelWithHolder<ChannelItemBinding>() {
    var paymentChannel: PaymentChannel? = null

    var orderType = 0

    var selected = false

    var onlyOneChannel = false

    var clickListener: ((PaymentChannel) -> Unit)? = null

    /**
     * Fails with the same exception type Kotlin uses for an unset lateinit property when
     * paymentChannel is null.
     */
    fun requirePaymentChannel(): PaymentChannel {
        return paymentChannel
            ?: throw UninitializedPropertyAccessException("lateinit property paymentChannel has not been initialized")
    }

    override fun ChannelItemBinding.bind() {
        channelName.text = requirePaymentChannel().channelName
        // The label shows only for a non-blank discount and an orderType other than 4. A discount
        // made only of spaces stays hidden.
        tvChannelExtraDiscount.isVisible =
            requirePaymentChannel().extraDiscount.isNotBlank() && orderType != 4
        tvChannelExtraDiscount.text = requirePaymentChannel().extraDiscount
        // The three listed channelType values use bundled drawables. Any other value, including a
        // different spelling, loads iconUrl through Glide.
        when (requirePaymentChannel().channelType) {
            "huawei" -> {
                channelIcon.setImageResource(R.drawable.ic_payment_channnel_huawei)
            }
            "googleplay" -> {
                channelIcon.setImageResource(R.drawable.ic_payment_channel_googleplay)
            }
            "paypal" -> {
                channelIcon.setImageResource(R.drawable.ic_payment_channnel_paypal)
            }
            else -> Glide.with(channelIcon)
                .load(requirePaymentChannel().iconUrl)
                .apply(CenterCropOptions.create())
                .into(channelIcon)
        }

        layoutRoot.setBackgroundResource(
            when (selected) {
                true -> R.drawable.bg_payment_item_channel_selected
                false -> R.drawable.bg_payment_item_channel_unselected
            }
        )
        // With selected and onlyOneChannel both true, the row keeps the selected background but
        // hides the check mark.
        ivSelected.isVisible = selected && !onlyOneChannel
        layoutRoot.setOnClickListener {
            clickListener?.invoke(requirePaymentChannel())
        }
    }
}
