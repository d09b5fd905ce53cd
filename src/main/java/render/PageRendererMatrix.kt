package render

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix

/**
 * The "vertical" turn: the moving page slides up or down over the page beneath, its bottom edge at y.
 */
class PageRendererMatrix : PageRenderer() {
    var matrix = Matrix()

    override fun k(canvas: Canvas, under: Bitmap?, over: Bitmap?, x: Float, y: Float, moving: Boolean) {
        under?.let { canvas.drawBitmap(it, 0f, 0f, null) }
        if (moving && over != null) {
            matrix.setTranslate(0f, y - over.height)
            canvas.drawBitmap(over, matrix, null)
        }
    }
}
