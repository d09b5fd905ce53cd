/*
 * Called with no arguments, it returns a new HighlightState that points a circular spotlight at
 * the fragment's sign icon. It shows its own overlay layout, shifted by 5 dp on each axis, and
 * fades in over 400 ms. The target is a live view reference, so it needs the fragment's binding to
 * exist.
 */
package com.dorteno.app.ui.discover

import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import com.google.android.material.internal.MarginOffset
import app.vellerio.DensityUtils
import dmw.comicworld.app.R
import group.deny.highlight.shape.CircleShape
import app.highlight.HighlightState
import app.highlight.ShapeStyle

internal class FeaturedSearchGuideProvider(private val fragment: DiscoverFragment) :
    () -> HighlightState {
    override fun invoke(): HighlightState {
        return HighlightState().apply {
            targetView = fragment.requireBinding().imgMainSign
            overlayLayoutId = R.layout.layout_featured_search_guide_view
            shape = CircleShape(0f)
            offsetX = DensityUtils.dp(5f)
            offsetY = DensityUtils.dp(5f)
            // Cleared first so that only the two styles added next stay, whatever defaults
            // HighlightState starts with.
            constraints.clear()
            constraints.addAll(ShapeStyle.NONE + ShapeStyle.SPOTLIGHT)
            padding = MarginOffset(
                start = DensityUtils.dp(4).toInt(),
                end = DensityUtils.dp(8).toInt()
            )
            enterAnimation = AlphaAnimation(0f, 1f).apply {
                duration = 400
                interpolator = AccelerateDecelerateInterpolator()
            }
        }
    }
}
