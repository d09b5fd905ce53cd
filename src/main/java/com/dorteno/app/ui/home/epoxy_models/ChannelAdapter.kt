/*
 * Binds each ChannelInfo to a row: the name goes to channel_name, and Glide loads the cover into
 * channel_cover, center-cropped, showing placeholder_rect while loading and when loading fails.
 */
package com.dorteno.app.ui.home.epoxy_models

import image.CenterCropOptions
import com.bumptech.glide.Glide
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import dmw.comicworld.app.R
import app.model.ChannelInfo

class ChannelAdapter(layoutResId: Int) : BaseQuickAdapter<ChannelInfo, BaseViewHolder>(layoutResId) {
    public override fun convert(helper: BaseViewHolder, item: ChannelInfo) {
        helper.setText(R.id.channel_name, item.name)
        Glide.with(context).load(item.cover)
            .placeholder(R.drawable.placeholder_rect)
            .error(R.drawable.placeholder_rect)
            .apply(CenterCropOptions.create()).into(helper.getView<ImageView>(R.id.channel_cover))
    }
}
