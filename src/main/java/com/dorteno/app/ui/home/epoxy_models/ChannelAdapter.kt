package com.dorteno.app.ui.home.epoxy_models

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import dmw.comicworld.app.R
import app.model.ChannelInfo

class ChannelAdapter(layoutResId: Int) : BaseQuickAdapter<ChannelInfo, BaseViewHolder>(layoutResId) {
    /**
     * Shows the channel name and loads item.cover into channel_cover, with placeholder_rect passed
     * to both l and f.
     */
    public override fun convert(helper: BaseViewHolder, item: ChannelInfo) {
        helper.setText(R.id.channel_name, item.name)
        ((com.bumptech.glide.b_2.d(mContext).m(item.cover)
            .l(R.drawable.placeholder_rect) as com.bumptech.glide.j_2<Drawable>)
            .f(R.drawable.placeholder_rect) as com.bumptech.glide.j_2<Drawable>)
            .K(v2.b_2.b()).G(helper.getView<ImageView>(R.id.channel_cover))
    }
}
