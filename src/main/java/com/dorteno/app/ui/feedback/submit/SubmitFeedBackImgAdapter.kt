/*
 * Binds the feedback image grid, where view type 0 shows a picked picture and view type 1 is the
 * add tile. The list starts holding only the add tile, which the fragment keeps last while images
 * are inserted ahead of it. Type 0 items are cast to ImageItem, so they must be ImageItem
 * instances.
 */
package com.dorteno.app.ui.feedback.submit

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import dmw.comicworld.app.R

class SubmitFeedBackImgAdapter : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(
        ArrayList()) {


    /**
     * A single shared instance, so the fragment can test data.contains(addItem) to see whether the
     * tile is still shown.
     */
    val addItem: AddImageItem = AddImageItem()

    init {
        addItemType(0, R.layout.item_feed_back_img)
        addItemType(1, R.layout.item_feed_back_add)
        addData(addItem)
        // Registered so that the fragment's child click listener receives taps on each tile's
        // remove icon.
        addChildClickViewIds(R.id.item_feed_back_img_remove)
    }


    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        // Only image tiles need binding, because the add tile's layout is static.
        if (helper.itemViewType == 0) {
            val it = item as ImageItem
            val crossFade = BitmapTransitionOptions().crossFade(25)
            // 150x150 thumbnail with a default image while loading
            val options = RequestOptions().placeholder(R.drawable.bg_boxing_default_image)
                    .downsample(DownsampleStrategy.CENTER_OUTSIDE).transform(CenterCrop())
                    .override(150, 150)
            Glide.with(context)
                    .asBitmap()
                    .load(it.uri)
                    .apply(options)
                    .transition(crossFade)
                    .into(helper.getView<View>(R.id.item_feed_back_img) as ImageView)
        }

    }


}
