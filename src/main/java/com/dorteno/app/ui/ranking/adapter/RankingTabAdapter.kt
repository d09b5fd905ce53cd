/*
 * Renders the list of ranking tabs, each row showing a name and an icon. The row whose adapter
 * position equals selectedPosition gets the accent text color, its own background drawable and the
 * item's active icon. convert reads selectedPosition only while binding, so a caller that changes
 * it must rebind the old and new rows for the highlight to move.
 */
package com.dorteno.app.ui.ranking.adapter

import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elritix.domain.model.RankingTab
import dmw.comicworld.app.R
import app.vellerio.DensityUtils
import image.CenterCropOptions

class RankingTabAdapter :
    BaseQuickAdapter<RankingTab, BaseViewHolder>(R.layout.ranking_item_left_tab, arrayListOf()) {

    /**
     * Defaults to 0, so the first tab is highlighted until a caller changes it.
     */
    @JvmField
    var selectedPosition: Int = 0

    /**
     * Each style choice below compares selectedPosition with the row's current
     * bindingAdapterPosition, so a row restyles whenever it is rebound at a different position.
     */
    override fun convert(helper: BaseViewHolder, item: RankingTab) {
        // The first row gets extra top padding: row 0 is padded 4/2/4/0 dp
        // (left/top/right/bottom), while every other row is padded 4/0/4/0 dp.
        if (helper.bindingAdapterPosition == 0) {
            helper.itemView.setPadding(
                DensityUtils.dpToPx(4f).toInt(),
                DensityUtils.dpToPx(2f).toInt(), DensityUtils.dpToPx(4f).toInt(), DensityUtils.dpToPx(
                    0f
                ).toInt()
            )
        } else {
            helper.itemView.setPadding(
                DensityUtils.dpToPx(4f).toInt(),
                DensityUtils.dpToPx(0f).toInt(), DensityUtils.dpToPx(4f).toInt(), DensityUtils.dpToPx(
                    0f
                ).toInt()
            )
        }
        // Unselected rows use color_A3A1A6 text on a color_F7F7FB background. The selected row's
        // icon shows color_F7F7FB while loading or on failure, and other rows show white.
        helper.setText(R.id.ranking_item_tab_tv, item.name)
            .setTextColor(
                R.id.ranking_item_tab_tv,
                if (selectedPosition == helper.bindingAdapterPosition) ContextCompat.getColor(
                    context,
                    R.color.colorAccent
                ) else ContextCompat.getColor(context, R.color.color_A3A1A6)
            ).itemView.setBackgroundResource(
                if (selectedPosition == helper.bindingAdapterPosition) R.drawable.bg_solid_fff_left30 else R.color.color_F7F7FB
            )
        // The selected row loads iconActive and the other rows load icon.
        Glide.with(context)
            .load(if (selectedPosition == helper.bindingAdapterPosition) item.iconActive else item.icon)
            .error(if (selectedPosition == helper.bindingAdapterPosition) R.color.color_F7F7FB else R.color.white)
            .placeholder(
                if (selectedPosition == helper.bindingAdapterPosition) R.color.color_F7F7FB else R.color.white
            )
            .apply(CenterCropOptions.create())
            .into(helper.getView<ImageView>(R.id.ranking_item_tab_iv))
    }
}
