/*
 * Binds one ranked fan row: the avatar through Glide with a placeholder and error image, the
 * nickname, a medal set for ranks 1 to 3 or a two-digit number from rank 4 up, and an optional
 * level badge. The Epoxy subclass supplies the row layout and a builder setter, and the
 * topFansItem extension adds a configured row to a collector.
 */
package com.dorteno.app.ui.bookdetail.topfans

import android.view.View
import androidx.core.view.isInvisible
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.ModelCollector
import com.bumptech.glide.Glide
import com.dorteno.app.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import app.binding.FanRankBinding
import dmw.comicworld.app.R
import util.FunctionInvoker
import app.model.CommentItem

abstract class TopFansItemModel : ViewBindingEpoxyModelWithHolder<FanRankBinding>() {

    /**
     * Must be set before binding, because bind reads it and an unset lateinit throws.
     */
    @EpoxyAttribute
    lateinit var bookReward: CommentItem

    override fun FanRankBinding.bind() {
        Glide.with(fanUserHead).load(bookReward.avatar).apply(
            FunctionInvoker.requestOptionsOf(R.drawable.img_user)
                .error(R.drawable.img_user)
        )
            .into(fanUserHead)
        fanUserName.text = bookReward.nickname
        // Ranks 1 to 3 show the medal frame and icon and hide the number, and rank 4 and up do the
        // reverse. isInvisible keeps the space of hidden views, so every row keeps the same
        // layout.
        fanUserAvatar.isInvisible = bookReward.rank > 3
        fanUserRank.isInvisible = bookReward.rank > 3
        fanUserRankNum.isInvisible = bookReward.rank < 4
        // Any rank below 4, including 0 or a negative rank, takes the medal branch and gets the
        // third-place images from else. From rank 4 up the number is zero-padded, so rank 7 shows
        // "07" and rank 12 shows "12".
        if (bookReward.rank < 4) {
            fanUserAvatar.setImageResource(
                when (bookReward.rank) {
                    1 -> R.drawable.head_fan_rank_one
                    2 -> R.drawable.head_fan_rank_two
                    else -> R.drawable.head_fan_rank_three
                }
            )
            fanUserRank.setImageResource(
                when (bookReward.rank) {
                    1 -> R.drawable.icon_fan_rank_one
                    2 -> R.drawable.icon_fan_rank_two
                    else -> R.drawable.icon_fan_rank_three
                }
            )
        } else fanUserRankNum.text = "%02d".format(bookReward.rank)

        // Only userType 3 can show a badge: level 2 gets the month icon, level 4 the inactive VIP
        // icon, and any other level or user type hides it with GONE. Each branch sets visibility
        // explicitly, so a recycled view never keeps a badge from an earlier row.
        if (bookReward.userType == 3) {
            when (bookReward.level) {
                2 -> {
                    fanUserLevel.visibility = View.VISIBLE
                    fanUserLevel.setImageResource(R.drawable.icon_user_level_month)
                }
                4 -> {
                    fanUserLevel.visibility = View.VISIBLE
                    fanUserLevel.setImageResource(R.drawable.ic_vip_inactive)
                }
                else -> {
                    fanUserLevel.visibility = View.GONE
                }
            }
        } else fanUserLevel.visibility = View.GONE
    }
}

/** Epoxy's generated model for TopFansItemModel. */
class TopFansItemModel_ : TopFansItemModel() {
    override fun getDefaultLayout(): Int = R.layout.item_fan_ranks

    fun bookReward(bookReward: CommentItem) = apply { this.bookReward = bookReward }
}

/**
 * The block must set bookReward, since bind reads it.
 */
fun ModelCollector.topFansItem(modelInitializer: TopFansItemModel_.() -> Unit) {
    add(TopFansItemModel_().apply(modelInitializer))
}
