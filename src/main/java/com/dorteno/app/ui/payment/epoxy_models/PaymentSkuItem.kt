/*
 * Shows one purchasable product as a programmatically built row that inflates its own layout and
 * fills it from a SkuWrapper. A caller first assigns product, and optionally listener, and only
 * then calls bindProduct. Calling bindProduct before product is assigned throws, because product
 * is lateinit. The price text prefers the sku's own price string and otherwise formats the
 * product's price. A click on the row hands the current product to whatever listener is set at
 * that moment.
 */
package com.dorteno.app.ui.payment.epoxy_models

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.binding.GpSkuBinding
import com.dorteno.app.ui.payment.SkuWrapper
import dmw.comicworld.app.R
import group.deny.app.util.AppUtils

class PaymentSkuItem(context: Context) : FrameLayout(context, null, 0) {

    /**
     * Inflation and addView run on the first access only, so the layout becomes a child once
     * however often bindProduct is called.
     */
    private val binding by lazy {
        GpSkuBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.item_google_play_sku, this, false)
                .also { addView(it) }
        )
    }

    lateinit var product: SkuWrapper

    var listener: ((SkuWrapper) -> Unit)? = null

    fun bindProduct() {
        val p = product.product
        val sku = product.sku
        // The stored price is divided by 100 before formatting, e.g. 499 becomes 4.99f, which is
        // then shown with the product's currency.
        val price = AppUtils.formatPrice(p.price / 100.0f, p.currency)
        binding.title.text = p.title.trim()
        val caption = p.caption
        binding.gpSkuCaption.visibility = if (caption.isNotBlank()) View.VISIBLE else View.GONE
        // The caption text is set even when it is blank and the caption view is hidden.
        binding.gpSkuCaption.text = context.getString(R.string.purchase_sku_caption, caption)
        binding.price.text = sku?.price ?: price
        // mutate gives this view its own drawable state, so recolouring the badge does not change
        // other views that share the same background resource. The background must be a
        // GradientDrawable or the cast throws.
        val drawable = binding.itemProductBadge.background.mutate() as GradientDrawable
        val badge = p.badge
        if (badge.isNotEmpty()) {
            val color = p.badgeColor
            if (color.isNotEmpty()) {
                // The colour string must be in a form Color.parseColor accepts, or it throws
                // IllegalArgumentException.
                drawable.setColor(Color.parseColor(p.badgeColor))
            } else {
                // With a badge but no colour, a fixed two-stop gradient is used instead of a solid
                // fill.
                drawable.setColors(
                    intArrayOf(
                        Color.parseColor("#ffff6600"),
                        Color.parseColor("#ffff9000")
                    )
                )
            }
            binding.itemProductBadge.text = badge
            binding.itemProductBadge.visibility = View.VISIBLE
        } else {
            drawable.setColor(ContextCompat.getColor(context, R.color.colorAccent))
            binding.itemProductBadge.text = ""
            binding.itemProductBadge.visibility = View.GONE
        }
        // listener and product are read when the click happens, so a listener replaced after
        // binding is still the one invoked.
        binding.rootView.setOnClickListener {
            listener?.invoke(product)
        }
    }
}
