/*
 * Builds a new HighlightState on each call that targets the dialog's dedicated tips view, anchors
 * an inflated popup layout to it, draws a circle shape and sets a padding offset converted with
 * toDp.
 */
package com.dorteno.app.ui.reader

import android.view.LayoutInflater
import com.google.android.material.internal.MarginOffset
import dmw.comicworld.app.R
import app.highlight.HighlightState
import app.highlight.ShapeStyle
import app.vellerio.toDp

/**
 * Builds the tips shown for the dedicated counter of the subscribe dialog.
 */
class DedicatedTipsHighlight(private val dialog: SubscribeDialog): Function0<HighlightState> {
    override fun invoke(): HighlightState = HighlightState().apply {
        targetView = dialog.mBinding.subscribeDedicatedTips
        anchorView = LayoutInflater.from(dialog.context).inflate(R.layout.pop_dedicate_premium_tips_top, null)
        val constraints = listOf(ShapeStyle.CIRCLE)
        // Clearing first makes the circle the only shape.
        shapes.clear()
        shapes.addAll(constraints)
        // The negative end value moves the highlight outward on that side.
        padding = MarginOffset(end = (-14f).toDp().toInt(), bottom = 2f.toDp().toInt())
    }
}
