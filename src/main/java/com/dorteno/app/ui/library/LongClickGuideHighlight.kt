/*
 * Produces the HighlightState for the long-click guide layout; apart from that layout resource it
 * sets the same target, shape, offsets, styles and padding as DragGuideHighlight.
 */
package com.dorteno.app.ui.library

import android.view.View
import com.google.android.material.internal.MarginOffset
import dmw.comicworld.app.R
import app.highlight.HighlightState
import app.highlight.ShapeStyle
import group.deny.highlight.shape.RectShape
import kotlin.jvm.internal.Ref
import app.vellerio.dp

class LongClickGuideHighlight(private val lighterView: Ref.ObjectRef<View>) : () -> HighlightState {
    override fun invoke(): HighlightState {
        return HighlightState().apply {
            // Read at invoke time, so the holder's current view is the target.
            targetView = lighterView.element
            previousIndex = R.layout.layout_library_long_click_guide
            shape = RectShape(8f.dp, 8f.dp, 0f)
            offsetX = 2.5f.dp
            offsetY = 1.5f.dp
            val constraints = ShapeStyle.CORNER.constraintsWith(ShapeStyle.LINE)
            shapes.clear()
            shapes.addAll(constraints)
            // 4.dp is truncated to Int and applied as a top margin only.
            padding = 4.dp.toInt().let {
                MarginOffset(top = it)
            }
        }
    }
}
