/*
 * Builds the highlight state that targets one view and anchors a tip to another, using the default
 * shape style's constraints.
 */
package com.dorteno.app.ui.library

import android.view.View
import com.google.android.material.internal.MarginOffset
import app.highlight.HighlightState
import app.highlight.ShapeStyle
import app.vellerio.DensityUtils

class LibraryHighlightFactory(
    private val highLightView: View,
    private val tipView: View
) : Function0<HighlightState> {
    override fun invoke(): HighlightState {
        return HighlightState().apply {
            targetView = highLightView
            anchorView = tipView
            val constraints = ShapeStyle.constraintsOf(ShapeStyle.DEFAULT)
            // Clearing first leaves only the default style's constraints in the shapes list.
            shapes.clear()
            shapes.addAll(constraints)
            padding = MarginOffset(DensityUtils.dpToPx(-60).toInt(), DensityUtils.dpToPx(5).toInt())
        }
    }
}
