/*
 * Footer view that inflates a tips layout into itself on first use and forwards taps on it to
 * listener.
 */
package com.dorteno.app.ui.payment.epoxy_models

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.ItemViewAllBinding
import dmw.comicworld.app.R

@SuppressLint("ViewConstructor")
class PaymentDialogFooter(context: Context) : FrameLayout(context) {

    private val binding: ItemViewAllBinding by lazy {
        LayoutInflater.from(context).run {
            inflate(
                R.layout.item_payment_dialog_bottom_tips,
                this@PaymentDialogFooter,
                false
            ).also {
                addView(it)
            }
        }.run { ItemViewAllBinding.bind(this) }
    }

    var listener: (() -> Unit)? = null

    /**
     * The first call triggers inflation. listener is read at tap time, so it may be assigned
     * before or after this call.
     */
    fun bindListeners() {
        binding.root.setOnClickListener {
            listener?.invoke()
        }
    }

    companion object {
        const val defaultState = 0
    }
}
