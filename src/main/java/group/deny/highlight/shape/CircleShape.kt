/*
 * Rebuilds the shape's path as a circle through all four corners of the target rectangle, dropping
 * any earlier outline.
 */
package group.deny.highlight.shape

import android.graphics.Path
import android.graphics.RectF

/**
 * The smallest circle around the target's rectangle, centred on it.
 */
class CircleShape(blurRadius: Float) : HighlightShape(blurRadius) {
    override fun updatePath(targetRect: RectF) {
        bounds = targetRect
        // This is half the diagonal, which reaches every corner: a 60 by 80 rectangle gives hypot
        // 100, so the radius is 50.
        val radius = Math.hypot(targetRect.width().toDouble(), targetRect.height().toDouble()).toFloat() / 2f
        val path = getPath()
        path.reset()
        path.addCircle(targetRect.centerX(), targetRect.centerY(), radius, Path.Direction.CW)
    }
}
