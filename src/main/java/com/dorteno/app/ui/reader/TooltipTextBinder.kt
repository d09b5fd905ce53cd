/*
 * LayerBinder that passes R.id.tooltips_limit_time to layer.e and, when the result is a non-null
 * TextView, sets its text to prompt. A null result is skipped.
 */
package com.dorteno.app.ui.reader

import android.widget.TextView
import dmw.comicworld.app.R
import layers.LayerBinder
import per.goweii.anylayer.c_2

/**
 * 限制阅读时间的提示信息
 *
 * @param prompt 提示文本
 */
class TooltipTextBinder(val prompt: String) : LayerBinder {
    override fun bind(layer: c_2) {
        val tvPrompt = layer.e(R.id.tooltips_limit_time) as TextView?
        tvPrompt?.run {
            text = prompt
        }
    }
}
