package com.dorteno.app.ui.comment

import android.view.View
import app.highlight.HighlightState

/** The more-options popup of a comment: [popupView] shown as tips next to the [anchor] button. */
class MoreTipsHighlightAction(
    private val anchor: View,
    private val popupView: View
) : () -> Any? {
    override fun invoke(): Any? = HighlightState().apply {
        setHighLightView(anchor)
        setTipsView(popupView)
    }
}
