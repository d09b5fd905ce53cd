/*
 * Purchase button view that shows a confirm-and-pay label with a price and reports taps on the
 * whole item. product must be set before bindProduct, and the layout is inflated on first use.
 */
package com.dorteno.app.ui.payment.epoxy_models

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.StartPurchaseBinding
import com.dorteno.app.ui.payment.SkuWrapper
import dmw.comicworld.app.R
import group.deny.app.util.AppUtils

@SuppressLint("ViewConstructor")
class PaymentFuelBagSkuItem(context: Context) : FrameLayout(context) {
    lateinit var product: SkuWrapper
    var listener: OnClickListener? = null

    private val binding: StartPurchaseBinding by lazy {
        LayoutInflater.from(context).run {
            inflate(R.layout.item_fuel_bag_sku, this@PaymentFuelBagSkuItem, false).also {
                addView(it)
            }
        }.run { StartPurchaseBinding.bind(this) }
    }


    fun bindProduct() {
        val productInfo = product.product
        // listener receives binding.root as the clicked view, not this FrameLayout.
        binding.root.setOnClickListener { listener?.onClick(binding.root) }
        val skuInfo = product.sku
        // The sku's price text is used when present. Otherwise the stored price is divided by 100
        // and formatted with productInfo.currency, so 499 is passed as 4.99.
        binding.startPurchase.text = context.getString(
            R.string.pay_dia_confirm_and_pay,
            skuInfo?.price
                ?: AppUtils.formatPrice(
                    productInfo.price / 100F, productInfo.currency
                )
        )
    }

    companion object {
        const val defaultState = 0
    }
}
