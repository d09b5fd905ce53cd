package com.dorteno.app.ui.reader

import com.google.android.material.internal.MarginOffset
import dmw.comicworld.app.R
import app.highlight.HighlightState
import app.highlight.ShapeStyle
import app.vellerio.toDp

/**
 * Builds the tips shown for the dedicated counter of the subscribe dialog.
 */
class DedicatedTipsHighlight: Function0<HighlightState> {
    override fun invoke(): HighlightState = HighlightState().apply {
        targetView = R.id.subscribe_dedicated_tips
        previousIndex = R.layout.pop_dedicate_premium_tips_top
        val constraints = ShapeStyle.of(ShapeStyle.CIRCLE)
        // Cleared before adding, so the circle is the only shape whatever the list held before.
        shapes.clear()
        shapes.addAll(constraints)
        // The dp conversions are truncated toward zero by toInt.
        padding = MarginOffset(end = (-14f).toDp().toInt(), bottom = 2f.toDp().toInt())
    }
}
