/*
 * Binds each CommentItem to an item_gift_wall row. Glide loads the avatar into gift_wall_avatar
 * and shows the default user image while loading and when the load fails. The nickname and message
 * go into two text views. LoadMoreModule lets the list fetch further pages.
 */
package com.dorteno.app.ui.gift.giftwall

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import dmw.comicworld.app.R
import app.model.CommentItem

/** The gift wall: one row per gift sent to the book, with the sender and the message. */
class GiftWallAdapter : BaseQuickAdapter<CommentItem, BaseViewHolder>(R.layout.item_gift_wall), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: CommentItem) {
        Glide.with(context)
            .load(item.avatar)
            .apply(RequestOptions().placeholder(R.drawable.img_user).error(R.drawable.img_user))
            .into(holder.getView<ImageView>(R.id.gift_wall_avatar))
        holder.setText(R.id.gift_wall_name, item.nickname)
            .setText(R.id.gift_wall_message, item.message)
    }
}
