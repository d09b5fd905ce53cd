package com.dorteno.app.ui.reading_preference

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import dmw.comicworld.app.R

import mc.ReadingPreferenceEntry

class ReadingPrefersAdapter :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_reading_prefer_layout) {

    override fun convert(helper: BaseViewHolder, item: Any) {
        // Every item is cast to ReadingPreferenceEntry; any other item type throws
        // ClassCastException.
        val preference = item as ReadingPreferenceEntry
        // Taps on the icon go to the adapter's child-click listener. Only preferred == 1 shows the
        // selected icon; any other value shows unselected.
        helper.addOnClickListener(R.id.iv_preferred)
            .setImageResource(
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
