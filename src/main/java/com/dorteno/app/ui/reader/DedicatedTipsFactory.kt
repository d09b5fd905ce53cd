/*
 * Builds a fresh HighlightState for the dedicated tips view, pairing that view's id with a popup
 * layout, a single oval shape and a small offset.
 */
package com.dorteno.app.ui.reader

import com.google.android.material.internal.MarginOffset
import dmw.comicworld.app.R
import app.highlight.HighlightState
import app.highlight.ShapeStyle
import util.asdp

object DedicatedTipsFactory : () -> HighlightState {
    override fun invoke(): HighlightState {
        return HighlightState().apply {
            activeIndex = R.id.subscribe_dedicated_tips
            previousIndex = R.layout.pop_dedicate_premium_tips_top
            // Clearing before adding leaves exactly the oval style, whatever defaults
            // HighlightState starts with.
            constraints.clear()
            constraints.addAll(ShapeStyle.of(ShapeStyle.OVAL))
            val offsetY = 2.asdp().toInt()
            val offsetX = (-14).asdp().toInt()
            // The x offset is negative and the y offset positive, and both are converted by asdp
            // before truncation to Int.
            marginOffset = MarginOffset(0, 0, offsetX, offsetY)
        }
    }
}
