package com.facebook.appevents

import android.app.Application
import android.text.TextPaint
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Locale

/** A chapter's text split into words, broken into lines and the lines put on pages. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChapterTextLayoutTest {

    /** Ten pixels a character, so widths do not hang on the fonts of the machine. */
    private val paint = object : TextPaint() {
        override fun measureText(text: String): Float = text.length * 10f
    }

    @Test
    fun paragraphsBreakIntoIndentedLinesAndLinesFillPagesBelowTheHeader() {
        val text = "One two three four\nFive six\n\nSeven eleventwelve"
        val words = g.d(text, Locale.ENGLISH)
        g.s(words, paint)
        val lines = g.h(words, 20f, 150f)

        // "four" does not fit after the indent and three words; the blank paragraph makes no line;
        // a word wider than the line stands alone.
        assertEquals(
            listOf("One two three", "four", "Five six", "Seven", "eleventwelve"),
            lines.map { line -> text.substring(line.start, line.start + line.words.sumOf { it.length }).trim() }
        )
        assertEquals(listOf(150f, 40f, 100f, 70f, 120f), lines.map { it.width })
        assertEquals(listOf(0, 0, 1, 2, 2), lines.map { it.paragraphIndex })
        assertEquals(listOf(true, false, true, true, false), lines.map { it.isParagraphStart })
        assertEquals(listOf(false, true, true, false, true), lines.map { it.isParagraphEnd })

        // 25px header, lines 20px high, 5px between lines and 10px more after a paragraph.
        val pages = g.g(25f, 100f, lines, 20f, 5, 10)
        assertEquals(listOf(0, 1), pages.map { it.index })
        assertEquals(listOf(0, text.indexOf("Five")), pages.map { it.startPosition })
        assertEquals(listOf(25f, 50f), pages[0].lines.map { it.top })
        assertEquals(listOf(0f, 35f, 60f), pages[1].lines.map { it.top })

        // An empty chapter still has one page, without lines.
        val empty = g.g(25f, 100f, g.h(g.d("", Locale.ENGLISH), 20f, 150f), 20f, 5, 10)
        assertEquals(1, empty.size)
        assertEquals(0, empty[0].lines.size)
    }
}
