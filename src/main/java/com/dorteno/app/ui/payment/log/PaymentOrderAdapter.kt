/*
 * Binds each PaymentItem to one row of the payment log, showing product name, coin and voucher
 * amounts, a formatted price and the purchase time. LoadMoreModule supplies the paging footer that
 * the fragment drives.
 */
package com.dorteno.app.ui.payment.log

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import dmw.comicworld.app.R
import group.deny.app.util.formatPrice
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import model.PaymentItem

class PaymentOrderAdapter : BaseQuickAdapter<PaymentItem, BaseViewHolder>(R.layout.item_payment_log, ArrayList()), LoadMoreModule {

    override fun convert(helper: BaseViewHolder, item: PaymentItem) {
        // The voucher count is written to item_payment_vouchers but hidden through the separate
        // payment_vouchers view.
        val context = helper.itemView.context
        // The coin and voucher views are gone for a zero amount, so they appear only for a nonzero
        // amount.
        helper.setGone(R.id.item_payment_coin, item.coins == 0)
            .setGone(R.id.payment_vouchers, item.vouchers == 0)
            .setText(R.id.product_name, item.productName)
            .setText(R.id.item_payment_coin, item.coins.toString())
            .setText(R.id.item_payment_vouchers, item.vouchers.toString())
        helper.setText(R.id.item_payment_cny, item.price.formatPrice(item.currency))
        // The timestamp is in seconds
        val purchaseTime = SimpleDateFormat(context.getString(R.string.datetime_format_seconds), Locale.getDefault())
            .format(Date(item.time * 1000L))
        // Multiplying by the Long literal makes the product a Long, so 1,700,000,000 seconds
        // becomes 1,700,000,000,000 milliseconds. The pattern comes from a string resource and is
        // applied with the device locale.
        helper.setText(R.id.item_payment_time, purchaseTime)
    }
}
