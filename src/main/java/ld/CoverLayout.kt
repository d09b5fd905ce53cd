package ld

import android.graphics.Canvas
import android.graphics.Typeface
import android.text.TextPaint
import com.facebook.appevents.g
import group.deny.reader.config.OptionConfig
import model.LineItem
import model.Word
import java.util.Locale

/**
 * The page geometry of the reader: a page [width] by [height] laid out with [option] (font sizes,
 * margins, theme). Left and right text margins are `option.marginStart` and `option.marginBottom`;
 * the top info band starts at `option.marginTop`, the footer ends `option.marginEnd` above the bottom.
 */
class CoverLayout(var width: Float, var height: Float, val option: OptionConfig) {

    /** The paints of the page, kept in step with [option] on each read. */
    val paints = Paints()

    /** A paragraph's first-line indent: two characters of the body text. */
    val indentWidth: Float
        get() = paints.basePaint.textSize * 2

    inner class Paints {
        private val body = TextPaint(TextPaint.ANTI_ALIAS_FLAG)
        private val title = TextPaint(TextPaint.ANTI_ALIAS_FLAG)
        private val footer = TextPaint(TextPaint.ANTI_ALIAS_FLAG)

        /** Chapter text, in the primary font size and the theme's text colour. */
        val basePaint: TextPaint
            get() = body.apply {
                textSize = option.primaryFontSize.toFloat()
                color = option.theme.getTextColor()
                typeface = option.typeface
            }

        /** Chapter titles: bold, 1.4 times the primary font size. */
        val titlePaint: TextPaint
            get() = title.apply {
                textSize = option.primaryFontSize * 1.4f
                color = option.theme.getTextColor()
                typeface = Typeface.create(option.typeface, Typeface.BOLD)
            }

        /** Page info (time, chapter title, page number), in the secondary font size and info colour. */
        val footerPaint: TextPaint
            get() = footer.apply {
                textSize = option.secondaryFontSize.toFloat()
                color = option.theme.getInfoColor()
            }

        /** Height of one line of page info. */
        fun getTextHeight(): Float = footerPaint.fontMetrics.let { it.descent - it.ascent }
    }

    /** Width of the text between the left and right margins. */
    fun lineWidth(): Float = width - option.marginStart - option.marginBottom

    /** Splits chapter text into words at the line-break opportunities of [language]. */
    fun splitWords(text: String, language: String): List<Word> = g.d(text, Locale(language))

    /** The lines of a chapter [title] across the text width; [typeface] overrides the title's when given. */
    fun layoutTitle(typeface: Typeface?, title: String): List<LineItem> {
        val paint = paints.titlePaint
        if (typeface != null) paint.typeface = typeface
        val words = g.d(title, Locale.getDefault())
        g.s(words, paint)
        return g.h(words, 0f, lineWidth())
    }

    /** The lines of a [title] in the title paint across [lineWidth]. */
    fun layoutLines(lineWidth: Float, title: String): List<LineItem> {
        val words = g.d(title, Locale.getDefault())
        g.s(words, paints.titlePaint)
        return g.h(words, 0f, lineWidth)
    }

    /** Draws a line of page info with its top at [top]. */
    fun drawText(canvas: Canvas, text: String, x: Float, top: Float) {
        val paint = paints.footerPaint
        canvas.drawText(text, x, top - paint.fontMetrics.ascent, paint)
    }

    /** Draws one [line] of the chapter [title] with its top at [top]. */
    fun drawTitleLine(canvas: Canvas, title: String, line: LineItem, x: Float, top: Float) {
        val paint = paints.titlePaint
        val end = line.start + line.words.sumOf { it.length }
        canvas.drawText(title.substring(line.start, end).trimEnd(), x, top - paint.fontMetrics.ascent, paint)
    }
}
