/*
 * Draws one horizontal dashed stroke through the vertical middle of its bounds, with the stroke
 * width, dash length and gap all scaled from the bounds' height.
 */
package drawable

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * The dotted underline of a proofread paragraph, across its bounds.
 */
class DottedLineDrawable : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FFFF7A45") }

    override fun draw(canvas: Canvas) {
        // Held to at least 1, so empty bounds still give a stroke and non-zero dash lengths.
        val height = bounds.height().toFloat().coerceAtLeast(1f)
        paint.strokeWidth = height
        // The dash and the gap are each twice the height: a bound 2 px tall gives 4 px dashes with
        // 4 px gaps.
        paint.pathEffect = DashPathEffect(floatArrayOf(height * 2, height * 2), 0f)
        val y = bounds.exactCenterY()
        canvas.drawLine(bounds.left.toFloat(), y, bounds.right.toFloat(), y, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
