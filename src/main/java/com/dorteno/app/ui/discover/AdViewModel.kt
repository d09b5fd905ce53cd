/*
 * Supplies the discover screen's tab titles to the MagicIndicator navigator. It reads the channel
 * list from the fragment's featureAdapter each time the count or a title is asked for.
 */
package com.dorteno.app.ui.discover

import android.content.Context
import androidx.core.content.ContextCompat
import app.vellerio.DensityUtils
import dmw.comicworld.app.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * The discover tabs: one title per channel of the pager, in the pager's order; a tap on a title
 * opens its page.
 */
class AdViewModel(private val fragment: DiscoverFragment) : CommonNavigatorAdapter() {

    override fun getCount(): Int = fragment.featureAdapter.value.channels.size

    override fun getTitleView(context: Context, index: Int): IPagerTitleView =
        SimplePagerTitleView(context).apply {
            // index runs from 0 to getCount minus one, so it always falls within channels.
            text = fragment.featureAdapter.value.channels[index].name
            textSize = 16f
            // 10 dp converted to pixels, used on the left and right sides only.
            val padding = DensityUtils.dp(10).toInt()
            setPadding(padding, 0, padding, 0)
            normalColor = ContextCompat.getColor(context, R.color.color_666666)
            selectedColor = ContextCompat.getColor(context, R.color.color_1B1B1B)
            setOnClickListener(TabClickListener(fragment, index))
        }

    /**
     * No indicator is drawn under the titles; the selected tab shows only through its colour.
     */
    override fun getIndicator(context: Context): IPagerIndicator? = null
}
