/*
 * Multi-type adapter for premium items: an item with a non-empty tag gets view type 2, any other
 * gets type 1, and LoadMoreModule adds load-more support.
 */
package com.dorteno.app.ui.payment.premium.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import app.model.PremiumItem
import n4.PremiumItemProvider

class PremiumListAdapter : BaseProviderMultiAdapter<PremiumItem>(), LoadMoreModule {

    init {
        addItemProvider(PremiumItemProvider(1))
        addItemProvider(PremiumItemProvider(0))
    }

    override fun getItemType(data: List<PremiumItem>, position: Int): Int {
        return if (data[position].tag.isNotEmpty()) 2 else 1
    }
}
