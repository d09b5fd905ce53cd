/*
 * Binds ProductItem values to item_purchase_detail rows in a BaseQuickAdapter list that starts as
 * an empty ArrayList. updateProducts swaps the whole backing list and redraws it. convert fills
 * each row's name, price, premium text and badge.
 */
package com.dalnetec.i18n.app.ui.billing

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norleren.comic.domain.model.ProductItem
import dmw.comicworld.app.R

class PurchaseConfigAdapter : BaseQuickAdapter<ProductItem, BaseViewHolder>(
    R.layout.item_purchase_detail, ArrayList()
) {
    fun updateProducts(data: List<ProductItem>) {
        // Clears and refills the same mData list in place. notifyDataSetChanged then rebinds every
        // row, since no per-item change is reported.
        mData.run {
            clear()
            addAll(data)
        }

        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: ProductItem) {
        helper.setText(R.id.item_product_name, item.name)
            .setText(R.id.item_product_price, item.price)
            .setGone(R.id.item_product_premium, !item.premium.isNullOrBlank())
            .setText(R.id.item_product_premium, "+${item.premium}")
            // Badge will be set if the product is promo or first
            .setGone(R.id.item_product_badge, item.isFirst or item.isPromo)

        if (item.isPromo) {
            helper.setImageResource(R.id.item_product_badge, R.drawable.ic_badge_promo)
        }

        // Checked after isPromo, so an item that is both promo and first ends up showing the first
        // badge.
        if (item.isFirst) {
            helper.setImageResource(R.id.item_product_badge, R.drawable.ic_badge_first)
        }
    }
}
