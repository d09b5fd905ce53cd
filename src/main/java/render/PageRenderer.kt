package render

import android.graphics.Bitmap
import android.graphics.Canvas

/**
 * Draws a page turn of the reader's page view. [k] draws [under], the page that stays, and [over],
 * the page that moves, with the moving page's far edge at ([x], [y]); [over] is null when no page
 * moves. [q] is how far past the view's edge a turn runs.
 */
abstract class PageRenderer {
    abstract fun k(canvas: Canvas, under: Bitmap?, over: Bitmap?, x: Float, y: Float, moving: Boolean)

    open fun q(): Int = 0
}
