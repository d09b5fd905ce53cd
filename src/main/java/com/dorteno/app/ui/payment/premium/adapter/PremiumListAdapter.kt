package com.dorteno.app.ui.payment.premium.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter
import app.model.PremiumItem
import n4.PremiumItemProvider

class PremiumListAdapter : MultipleItemRvAdapter<PremiumItem, BaseViewHolder>(emptyList()) {

    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(PremiumItemProvider(1))
        mProviderDelegate.registerProvider(PremiumItemProvider(0))
    }

    /**
     * Only an empty label gives view type 1; any label text gives view type 2.
     */
    override fun getViewType(t: PremiumItem): Int {
        return if (t.label.isNotEmpty()) 2 else 1
    }

    init {
        finishInitialize()
    }
}
