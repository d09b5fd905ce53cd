package com.dorteno.app.ui.gift

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import dmw.comicworld.app.R
import app.model.RewardItem

class RewardListAdapter : BaseQuickAdapter<RewardItem, BaseViewHolder>(R.layout.item_reward) {

    /**
     * The first row starts selected. Changing this value does not redraw the rows, so the caller
     * must notify the adapter.
     */
    var selectedPosition = 0

    init {
        // Taps on a row's view reach the child click listener, which reads the item from its tag.
        addChildClickViewIds(R.id.item_reward_view)
    }

    override fun convert(holder: BaseViewHolder, item: RewardItem) {
        // The label joins value and coin_name with no space, e.g. "50" and "coins" give "50coins".
        // Only the selected row shows its marker and enabled coin text.
        holder
            .setText(R.id.item_reward_coin, item.value.toString() + item.coin_name)
            .setVisible(
                R.id.item_reward_selected,
                selectedPosition == holder.bindingAdapterPosition
            )
            .setEnabled(
                R.id.item_reward_coin,
                selectedPosition == holder.bindingAdapterPosition
            )
            .setImageResource(R.id.item_reward_image, item.img)
        holder.getView<android.view.View>(R.id.item_reward_view).tag = item
    }
}
