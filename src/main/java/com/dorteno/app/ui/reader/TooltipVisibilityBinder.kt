/*
 * LayerBinder that sets four views' visibility and one background from showTooltip. When true,
 * pop_view, divider and arrow_one show, arrow_two becomes INVISIBLE and keeps its space, and
 * pop_proofread gets the left background. When false, the first three are GONE, arrow_two shows
 * and the plain background is used. An id for which layer.e returns null is skipped.
 */
package com.dorteno.app.ui.reader

import android.view.View
import dmw.comicworld.app.R
import layers.LayerBinder
import per.goweii.anylayer.c_2

/**
 * 控制提示气泡中各视图的显示状态与背景样式
 *
 * @param showTooltip 是否显示提示
 */
class TooltipVisibilityBinder(val showTooltip: Boolean) : LayerBinder {
    override fun bind(layer: c_2) {
        val isVisible = showTooltip
        (layer.e(R.id.pop_view) as View?)?.visibility =
            if (isVisible) View.VISIBLE else View.GONE
        (layer.e(R.id.divider) as View?)?.visibility =
            if (isVisible) View.VISIBLE else View.GONE
        (layer.e(R.id.arrow_one) as View?)?.visibility =
            if (isVisible) View.VISIBLE else View.GONE
        (layer.e(R.id.arrow_two) as View?)?.visibility =
            if (isVisible) View.INVISIBLE else View.VISIBLE
        (layer.e(R.id.pop_proofread) as View?)?.run {
            setBackgroundResource(if (isVisible) R.drawable.background_tooltips_left else R.drawable.background_tooltips)
        }
    }
}
