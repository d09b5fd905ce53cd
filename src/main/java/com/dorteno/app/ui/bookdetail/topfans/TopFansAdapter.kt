/*
 * Fills a fan-ranking row from a CommentItem with the avatar, the nickname, a rank marker and an
 * optional level badge. Ranks below 4 get a framed avatar and a medal image, and higher ranks get
 * a two-digit number. Whether the badge shows, and which icon it uses, depends on vipType and
 * vipStatus together.
 */
package com.dorteno.app.ui.bookdetail.topfans

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import dmw.comicworld.app.R
import app.model.CommentItem

class TopFansAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_fan_ranks) {

    public override fun convert(helper: BaseViewHolder, bookReward: Any) {
        // The list is typed Any, so an item that is not a CommentItem throws ClassCastException.
        bookReward as CommentItem
        // img_user serves as both placeholder and error image, so a missing or failing avatar
        // still shows a generic head.
        Glide.with(context)
            .load(bookReward.avatar)
            .apply(RequestOptions().placeholder(R.drawable.img_user).error(R.drawable.img_user))
            .into(helper.getView<ImageView>(R.id.fan_user_head))
        helper.setText(R.id.fan_user_name, bookReward.nickname)
        val rank = bookReward.rank
        helper.setVisible(R.id.fan_user_rank, rank < 4)
        helper.setVisible(R.id.fan_user_rank_num, rank > 3)

        // The first three ranks get a framed avatar and a medal icon instead of a number
        if (rank < 4) {
            helper.setVisible(R.id.fan_user_avatar, true)
                .setVisible(R.id.fan_user_rank_num, false)
                .setVisible(R.id.fan_user_rank, true)
                .setImageResource(
                    R.id.fan_user_avatar,
                    when (rank) {
                        1 -> R.drawable.head_fan_rank_one
                        2 -> R.drawable.head_fan_rank_two
                        else -> R.drawable.head_fan_rank_three
                    }
                )
                .setImageResource(
                    R.id.fan_user_rank,
                    when (rank) {
                        1 -> R.drawable.icon_fan_rank_one
                        2 -> R.drawable.icon_fan_rank_two
                        else -> R.drawable.icon_fan_rank_three
                    }
                )
        } else {
            helper.setVisible(R.id.fan_user_avatar, false)
                .setVisible(R.id.fan_user_rank_num, true)
                .setVisible(R.id.fan_user_rank, false)
                .setText(R.id.fan_user_rank_num, "%02d".format(rank))
        }

        // A level badge is only shown for vip type 3
        if (bookReward.vipType == 3) {
            // Status 4 shows the inactive icon and status 2 the month icon; every other status
            // hides the badge.
            when (bookReward.vipStatus) {
                4 -> helper.setVisible(R.id.fan_user_level, true)
                    .setImageResource(R.id.fan_user_level, R.drawable.ic_vip_inactive)
                2 -> helper.setVisible(R.id.fan_user_level, true)
                    .setImageResource(R.id.fan_user_level, R.drawable.icon_user_level_month)
                else -> helper.setVisible(R.id.fan_user_level, false)
            }
        } else {
            // Rows are recycled, so the badge has to be hidden explicitly here or a previous row's
            // badge would stay visible.
            helper.setVisible(R.id.fan_user_level, false)
        }
    }
}
