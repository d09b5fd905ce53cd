package render

import android.graphics.Bitmap
import android.graphics.Canvas

/**
 * The "flip" turn: the moving page slides over the page beneath, its right edge at x.
 */
class PageRendererDefault : PageRenderer() {
    override fun k(canvas: Canvas, under: Bitmap?, over: Bitmap?, x: Float, y: Float, moving: Boolean) {
        under?.let { canvas.drawBitmap(it, 0f, 0f, null) }
        if (moving && over != null) canvas.drawBitmap(over, x - over.width, 0f, null)
    }
}
