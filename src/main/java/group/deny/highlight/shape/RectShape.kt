package group.deny.highlight.shape

import android.graphics.Path
import android.graphics.RectF

/**
 * A rectangle with corners rounded by [rx] and [ry] pixels.
 */
class RectShape(private val rx: Float, private val ry: Float, blurRadius: Float) : HighlightShape(blurRadius) {
    override fun updatePath(targetRect: RectF) {
        bounds = targetRect
        val path = getPath()
        path.reset()
        path.addRoundRect(targetRect, rx, ry, Path.Direction.CW)
    }
}
