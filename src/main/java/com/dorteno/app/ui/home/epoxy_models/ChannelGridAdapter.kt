/*
 * Fills grid cells from BannerData: the title is set on channel_name, which must be an
 * IconTextView in the row layout or the cast throws, and Glide loads the image center-cropped into
 * channel_cover with placeholder_rect while loading and on error.
 */
package com.dorteno.app.ui.home.epoxy_models

import image.CenterCropOptions
import com.bumptech.glide.Glide
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import dmw.comicworld.app.R
import app.model.BannerData
import elritix.io.component.widget.IconTextView

class ChannelGridAdapter(layoutResId: Int) : BaseQuickAdapter<BannerData, BaseViewHolder>(layoutResId) {
    public override fun convert(helper: BaseViewHolder, item: BannerData) {
        (helper.getView<View>(R.id.channel_name) as IconTextView).setText(item.title)
        Glide.with(context).load(item.image)
            .placeholder(R.drawable.placeholder_rect)
            .error(R.drawable.placeholder_rect)
            .apply(CenterCropOptions.create()).into(helper.getView<ImageView>(R.id.channel_cover))
    }
}
