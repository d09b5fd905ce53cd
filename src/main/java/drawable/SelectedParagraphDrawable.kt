/*
 * Fills its whole bounds with one translucent colour; alpha and the colour filter go to the single
 * paint it draws with.
 */
package drawable

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * The highlight behind the lines of the selected paragraph.
 */
class SelectedParagraphDrawable : Drawable() {
    private val paint = Paint().apply { color = Color.parseColor("#33FF7A45") }

    override fun draw(canvas: Canvas) {
        // Only the bounds decide what is covered, so the highlight follows whatever bounds it is
        // given.
        canvas.drawRect(bounds, paint)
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
