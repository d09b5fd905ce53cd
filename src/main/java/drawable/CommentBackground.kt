/*
 * Paints the wrapped drawable over the full bounds, then the comment count centred on top, with
 * the text size tied to the bounds' height. Set count before the badge is drawn. Alpha reaches
 * both layers; the colour filter reaches only the text.
 */
package drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * The comment badge after a paragraph: [background] with the paragraph's comment [count] centred
 * on it in [textColor].
 */
class CommentBackground(private val background: Drawable, textColor: Int) : Drawable() {
    var count = 0
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = textColor
        textAlign = Paint.Align.CENTER
    }

    override fun draw(canvas: Canvas) {
        background.bounds = bounds
        background.draw(canvas)
        paint.textSize = bounds.height() / 2f
        // Counts above 99 collapse to "99+", so 150 draws "99+" and the label stays at most three
        // characters.
        val text = if (count > 99) "99+" else count.toString()
        // Ascent is negative and descent positive, so half their sum is the baseline's offset from
        // the glyphs' middle; subtracting it centres the text on the bounds.
        val baseline = bounds.exactCenterY() - (paint.ascent() + paint.descent()) / 2
        canvas.drawText(text, bounds.exactCenterX(), baseline, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        background.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
