package com.dorteno.app.ui.home.epoxy_models

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class ChannelsWithTitleItemClickListener(val item: ChannelsWithTitleItem) : OnItemClickListener {
    /**
     * The position indexes recommend.channels, and the channel's link and name are passed on. Does
     * nothing if listener is null.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        item.listener?.invoke(item.recommend.channels[position].link, item.recommend.channels[position].name)
    }
}
