package com.dorteno.app.ui.home.epoxy_models

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import dmw.comicworld.app.R
import app.model.BannerData
import elritix.io.component.widget.IconTextView

class ChannelGridAdapter(layoutResId: Int) : BaseQuickAdapter<BannerData, BaseViewHolder>(layoutResId) {
    /**
     * The cast throws ClassCastException unless channel_name is an IconTextView. The image loads
     * like ChannelAdapter's, from item.image.
     */
    public override fun convert(helper: BaseViewHolder, item: BannerData) {
        (helper.getView<View>(R.id.channel_name) as IconTextView).setText(item.title)
        ((com.bumptech.glide.b_2.d(mContext).m(item.image)
            .l(R.drawable.placeholder_rect) as com.bumptech.glide.j_2<Drawable>)
            .f(R.drawable.placeholder_rect) as com.bumptech.glide.j_2<Drawable>)
            .K(v2.b_2.b()).G(helper.getView<ImageView>(R.id.channel_cover))
    }
}
