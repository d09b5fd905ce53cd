/*
 * Turns the covered characters into a pill-shaped badge: getSize reserves their measured width
 * plus one text size, and draw fills exactly that width over the line's full height before drawing
 * the letters inset by half a text size.
 */
package com.norleren.comic.app.component.bookrecommend.bookstore.widget

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

/**
 * Draws the text it covers as a small badge: white letters on a rounded red background.
 */
class UpdateBadgeSpan : ReplacementSpan() {
    /**
     * For example, 40 px of text at a 12 px text size takes 52 px, leaving 6 px on each side; the
     * font metrics are left unchanged.
     */
    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
            (paint.measureText(text, start, end) + paint.textSize).toInt()

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val color = paint.color
        val width = paint.measureText(text, start, end) + paint.textSize
        paint.color = Color.parseColor("#E1526C")
        val radius = (bottom - top) / 2f
        canvas.drawRoundRect(RectF(x, top.toFloat(), x + width, bottom.toFloat()), radius, radius, paint)
        paint.color = Color.WHITE
        canvas.drawText(text, start, end, x + paint.textSize / 2, y.toFloat(), paint)
        // The paint is shared with the surrounding text, so its colour is put back.
        paint.color = color
    }
}
