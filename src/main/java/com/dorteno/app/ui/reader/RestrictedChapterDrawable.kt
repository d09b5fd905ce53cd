/*
 * Draws a fixed two-line restricted-chapter notice in grey 14 dp text, with each line centred
 * across the bounds. Both lines are measured once when the paint is built, and the draw offsets
 * and the intrinsic height come from those measurements. Alpha and colour filter both go to the
 * single paint and request a redraw.
 */
package com.dorteno.app.ui.reader

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.TextPaint
import common.Dimensions

class RestrictedChapterDrawable : Drawable() {
    /**
     * These are declared before paint because its apply block fills them while the object is being
     * built.
     */
    private val titleBounds = Rect()
    private val messageBounds = Rect()
    private val title: String = "Sorry, this chapter has been restricted"
    private val message: String = "due to its illegal content."
    private val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#888888")
        textSize = Dimensions.dpToPx(14f)
        isLinearText = true
        // A text bound's top is negative, above the baseline, so later offsets subtract it to
        // place the top of the text.
        getTextBounds(title, 0, title.length, titleBounds)
        getTextBounds(message, 0, message.length, messageBounds)
    }

    override fun draw(canvas: Canvas) {
        canvas.drawText(
            title,
            (bounds.width() - titleBounds.width()) / 2f,
            (bounds.top - titleBounds.top).toFloat(),
            paint
        )
        // The top of the second line sits the title height plus 20 px below the top of the first.
        canvas.drawText(
            message,
            (bounds.width() - messageBounds.width()) / 2f,
            (titleBounds.height() + bounds.top + 20 - messageBounds.top).toFloat(),
            paint
        )
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Suppress("DeprecatedCallableAddReplaceWith")
    @Deprecated(
        message = "Deprecated in Java",
        replaceWith = ReplaceWith("PixelFormat.TRANSLUCENT", "android.graphics.PixelFormat")
    )
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun getIntrinsicHeight(): Int {
        // This is the two text heights plus the same 20 px gap that draw uses.
        return titleBounds.height() + messageBounds.height() + 20
    }

    override fun getIntrinsicWidth(): Int {
        // This is 0 until bounds are set, because it reports the current bounds rather than the
        // text width.
        return bounds.width()
    }
}
