package com.dorteno.app.ui.home.epoxy_models

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class ChannelsWithTitleItemClickListener(val item: ChannelsWithTitleItem) : OnItemClickListener {
    /**
     * The position indexes recommend.banners, and the banner's link and title are passed on. Does
     * nothing if listener is null.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        item.listener?.invoke(item.recommend.banners[position].link, item.recommend.banners[position].title)
    }
}
