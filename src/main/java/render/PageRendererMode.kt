package render

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint

/**
 * Type 1, "shift": both pages move side by side, the moving page's right edge and the other page's
 * left edge at x; [mode] is the [Matrix] it moves them with. Type 0, "fade": the moving page fades
 * in over the other as x goes from 0 to the page width; [mode] is the [Paint] it fades with.
 */
class PageRendererMode(val type: Int) : PageRenderer() {
    var mode: Any? = null

    override fun k(canvas: Canvas, under: Bitmap?, over: Bitmap?, x: Float, y: Float, moving: Boolean) {
        if (!moving || over == null) {
            under?.let { canvas.drawBitmap(it, 0f, 0f, null) }
            return
        }
        if (type == 1) {
            val matrix = mode as Matrix
            if (under != null) {
                matrix.setTranslate(x, 0f)
                canvas.drawBitmap(under, matrix, null)
            }
            matrix.setTranslate(x - over.width, 0f)
            canvas.drawBitmap(over, matrix, null)
        } else {
            val paint = mode as Paint
            under?.let { canvas.drawBitmap(it, 0f, 0f, null) }
            paint.alpha = (255 * (x / over.width).coerceIn(0f, 1f)).toInt()
            canvas.drawBitmap(over, 0f, 0f, paint)
        }
    }
}
