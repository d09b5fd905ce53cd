/*
 * Binds Comment items into item_comment_layout rows: avatar, name, relative time, HTML content,
 * like count and icon, and the top, author, delete and membership badges. Items are typed Any and
 * cast to Comment in convert, so any other type throws. The init block registers the like count,
 * report and delete views as child-click targets. Taps on them then reach whatever child-click
 * listener is set on the adapter, and LoadMoreModule adds paging at the list end. The delete view
 * shows only when the comment's userId equals the current user's id.
 */
package com.dorteno.app.ui.reader.dialog.comment

import android.text.Html
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import commentmodel.Comment
import de.hdodenhof.circleimageview.CircleImageView
import dmw.comicworld.app.R
import group.deny.app.util.AppUtils
import group.deny.goodbook.injection.AppComponents
import app.vellerio.DensityUtils

class CommentsListAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_comment_layout), LoadMoreModule {

    init {
        // These views route their taps to the adapter's child-click listener instead of the row
        // click.
        addChildClickViewIds(R.id.comment_item_like_num, R.id.comment_report, R.id.comment_delete)
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        val comment = item as Comment
        // The same img_user drawable serves as placeholder and error image, so a missing avatar
        // url still shows a face.
        Glide.with(context).load(comment.avatar).apply(
            RequestOptions.placeholderOf(R.drawable.img_user).error(R.drawable.img_user)
        ).into(holder.getView<View>(R.id.comment_item_avatar) as CircleImageView)

        val likeNumTv = holder.getView<View>(R.id.comment_item_like_num) as AppCompatTextView

        // A liked comment whose count is still 0 shows 1. For example, likeNum 0 with isLiked true
        // displays "1", and an unliked 0 displays empty text.
        var userLikeNum = comment.likeNum
        if (comment.isLiked()) { // 判断用户是否点赞
            if (userLikeNum < 1) {
                userLikeNum = 1
            }
        }

        val likeDrawable = ContextCompat.getDrawable(
            context,
            if (comment.isLiked()) R.drawable.ic_comment_liked else R.drawable.ic_comment_unlike
        )
        // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
        // minimum size; a null drawable is skipped.
        likeDrawable?.setBounds(
            0,
            0,
            likeDrawable.minimumWidth,
            likeDrawable.minimumHeight
        )

        likeNumTv.setCompoundDrawables(likeDrawable, null, null, null)
        // The 2dp gap between icon and text is applied only when a number is shown, so an icon
        // with empty text sits without padding.
        likeNumTv.compoundDrawablePadding =
            if (userLikeNum > 0) DensityUtils.dpToPx(2F).toInt() else 0
        // isSelected mirrors the liked state for any selector-based styling of the text view.
        likeNumTv.isSelected = comment.isLiked()

        // comment.createTime is multiplied by 1000L, so the product is a Long before it is formatted.
        holder.setText(R.id.comment_item_name, comment.userName)
            .setText(
                R.id.comment_item_time,
                AppUtils.formatRelativeTime(context, comment.createTime * 1000L)
            )
            .setGone(R.id.comment_item_top_tag, comment.topStatus != 1)
            .setText(R.id.comment_item_content, Html.fromHtml(comment.content))
            .setText(
                R.id.comment_item_like_num,
                if (userLikeNum > 0) userLikeNum.toString() else ""
            ).setGone(
                R.id.comment_delete,
                comment.userId != AppComponents.getUserId()
            )
            .setGone(R.id.comment_item_author, !comment.isAuthor)

        // Membership badges appear only when vipState is 3. vipType 2 then shows the monthly
        // icons, vipType 4 shows the yearly avatar badge with ic_vip_inactive, and other types
        // show none. Every branch sets both views, so a recycled row never keeps a previous
        // comment's badge. The avatar badge turns invisible and keeps its space, while
        // user_level_iv is removed from layout.
        when {
            comment.vipState != 3 -> {
                holder
                    .setVisible(R.id.comment_item_avatar_level, false)
                    .setGone(R.id.user_level_iv, true)
            }
            comment.vipType == 2 -> {
                holder
                    .setVisible(R.id.comment_item_avatar_level, true)
                    .setGone(R.id.user_level_iv, false)
                    .setImageResource(
                        R.id.comment_item_avatar_level,
                        R.drawable.ic_mine_vip_monthly
                    )
                    .setImageResource(R.id.user_level_iv, R.drawable.icon_user_level_month)
            }
            comment.vipType == 4 -> {
                holder.setVisible(R.id.comment_item_avatar_level, true)
                    .setGone(R.id.user_level_iv, false)
                    .setImageResource(
                        R.id.comment_item_avatar_level,
                        R.drawable.ic_mine_vip_yearly
                    )
                    .setImageResource(R.id.user_level_iv, R.drawable.ic_vip_inactive)
            }
            else -> {
                holder
                    .setVisible(R.id.comment_item_avatar_level, false)
                    .setGone(R.id.user_level_iv, true)
            }
        }
    }
}
