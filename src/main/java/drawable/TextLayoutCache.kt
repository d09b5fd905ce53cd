/*
 * Draws the gauge entirely from its bounds and level, switching the public paint between stroke
 * and fill on each draw. A level change only schedules a redraw.
 */
package drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * The battery gauge of a reader page: an outline with a cap on the right, filled to the level
 * (0 to 100) in [paint]'s colour.
 */
class TextLayoutCache : Drawable() {
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    override fun draw(canvas: Canvas) {
        val bounds = bounds
        // A gauge 16 px tall gets a 2 px outline and a 3 px cap.
        val stroke = bounds.height() / 8f
        val capWidth = stroke * 1.5f
        paint.strokeWidth = stroke
        paint.style = Paint.Style.STROKE
        // Inset by half a stroke so the outline stays inside the bounds, with the cap's width kept
        // free on the right.
        rect.set(
            bounds.left + stroke / 2, bounds.top + stroke / 2,
            bounds.right - capWidth - stroke / 2, bounds.bottom - stroke / 2
        )
        canvas.drawRect(rect, paint)
        paint.style = Paint.Style.FILL
        canvas.drawRect(
            bounds.right - capWidth, bounds.top + bounds.height() / 3f,
            bounds.right.toFloat(), bounds.bottom - bounds.height() / 3f, paint
        )
        // The width inside the outline, less a stroke of gap on each side; level 50 fills half of
        // it.
        val inner = rect.width() - stroke * 2
        canvas.drawRect(
            rect.left + stroke, rect.top + stroke,
            rect.left + stroke + inner * level / 100f, rect.bottom - stroke, paint
        )
    }

    override fun onLevelChange(level: Int): Boolean {
        // Returning true tells Drawable that the level changed what is drawn.
        invalidateSelf()
        return true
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
