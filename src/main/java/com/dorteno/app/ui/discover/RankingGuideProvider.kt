package com.dorteno.app.ui.discover

import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import com.google.android.material.internal.MarginOffset
import app.vellerio.DensityUtils
import dmw.comicworld.app.R
import group.deny.highlight.shape.RoundRectShape
import app.highlight.HighlightState
import app.highlight.ShapeStyle

/**
 * A stateless singleton that builds a highlight for the ranking title with a rounded rectangle of
 * 15 dp radius and its own overlay layout. It targets a view id rather than a view, so it needs no
 * fragment. Each call returns a new state and animation, so calls share no objects.
 */
internal object RankingGuideProvider : () -> HighlightState {
    override fun invoke(): HighlightState {
        return HighlightState().apply {
            targetViewId = R.id.featured_title_ranking
            overlayLayoutId = R.layout.layout_feature_ranking_guide_view
            shape = RoundRectShape(
                DensityUtils.dp(15f), DensityUtils.dp(15f), 0f
            )
            constraints.clear()
            constraints.addAll(ShapeStyle.CORNER + ShapeStyle.OVAL)
            // The end value is negative, so DensityUtils.dp(-10) gives a negative pixel count
            // here.
            padding = MarginOffset(
                start = DensityUtils.dp(8).toInt(),
                end = DensityUtils.dp(-10).toInt()
            )
            enterAnimation = AlphaAnimation(0f, 1f).apply {
                duration = 400
                interpolator = AccelerateDecelerateInterpolator()
            }
        }
    }
}
