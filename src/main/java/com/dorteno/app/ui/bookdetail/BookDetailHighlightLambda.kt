/*
 * Builds the HighlightParameter that places a tips view relative to a highlighted view, using the
 * TOP_TO_BOTTOM and END_TO_END constraints and small density-converted margins.
 */
package com.dorteno.app.ui.bookdetail

import android.view.View
import com.google.android.material.internal.MarginOffset
import highlight.Constraints
import highlight.HighlightParameter
import app.vellerio.DensityUtils

class BookDetailHighlightLambda(
    private val highlightView: View,
    private val tipsView: View,
) : Function0<HighlightParameter> {
    override fun invoke(): HighlightParameter {
        val parameter = HighlightParameter()
        parameter.highLightView = highlightView
        parameter.tipsView = tipsView
        val constraints = Constraints.TOP_TO_BOTTOM.plus(Constraints.END_TO_END)
        // Cleared first so only these two constraints apply, not whatever the parameter starts
        // with.
        parameter.constraints.clear()
        parameter.constraints.addAll(constraints)
        // toInt() truncates toward zero, so a converted end offset of -2.5 px becomes -2.
        parameter.marginOffset = MarginOffset(top = DensityUtils.dpToPx(3).toInt(), end = DensityUtils.dpToPx(-2).toInt())
        return parameter
    }
}
