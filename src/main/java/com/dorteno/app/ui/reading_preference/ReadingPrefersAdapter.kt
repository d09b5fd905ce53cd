package com.dorteno.app.ui.reading_preference

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import dmw.comicworld.app.R

import mc.ReadingPreferenceEntry

class ReadingPrefersAdapter :
    BaseQuickAdapter<ReadingPreferenceEntry, BaseViewHolder>(R.layout.item_reading_prefer_layout) {

    init {
        // Taps on the icon go to the adapter's child-click listener.
        addChildClickViewIds(R.id.iv_preferred)
    }

    override fun convert(helper: BaseViewHolder, item: ReadingPreferenceEntry) {
        val preference = item
        // Only preferred == 1 shows the selected icon; any other value shows unselected.
        helper.setImageResource(
                R.id.iv_preferred,
                if (preference.preferred == 1) {
                    R.drawable.ic_reading_preferred_selected
                } else {
                    R.drawable.ic_reading_preferred_unselected
                }
            )
            .setText(R.id.tv_class_name, preference.className)
    }
}
