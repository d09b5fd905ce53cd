/*
 * Footer view that inflates a purchase-help layout on first use. It fills that layout's text view
 * with a styled help message built from a string resource, with touches routed to a handler.
 */
package com.dorteno.app.ui.payment.epoxy_models

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.GpSkuTipBinding
import dmw.comicworld.app.R
import group.deny.app.util.RichTextParser
import group.deny.app.util.StringCallback
import span.TextViewTouchHandler

@SuppressLint("ViewConstructor")
class PaymentFooter(context: Context) : FrameLayout(context) {

    private val binding: GpSkuTipBinding by lazy {
        LayoutInflater.from(context).run {
            inflate(R.layout.item_google_play_tips, this@PaymentFooter, false).also { addView(it) }
        }.run { GpSkuTipBinding.bind(this) }
    }

    fun bindTips() {
        val parser = RichTextParser(
            resources.getString(R.string.purchase_tips_help)
        )
        // parse runs before toSpannable reads the parser. listener is then set to a callback that
        // ignores its argument.
        parser.parse()
        parser.listener = StringCallback { }
        binding.helpTip.apply {
            text = RichTextParser.toSpannable(parser, this@PaymentFooter.context)
            val touchHandler = TextViewTouchHandler(this)
            // Each touch goes to TextViewTouchHandler, and its return value decides whether the
            // event is consumed.
            setOnTouchListener { _, event -> touchHandler.onTouchEvent(event) }
        }
    }
}
