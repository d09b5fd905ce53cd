package com.facebook.appevents

import android.content.SharedPreferences
import android.text.TextPaint
import model.LineItem
import model.TextPage
import model.Word
import java.text.BreakIterator
import java.util.Locale

/**
 * The app's shared preference files, opened by the Application when it starts, and the reader's
 * text layout: a chapter's text split into words ([d]), measured ([s]), broken into lines ([h])
 * and the lines into pages ([g]).
 */
object g {
    /** "global_pref": push tokens, registration time and global settings. */
    @JvmStatic
    lateinit var b: SharedPreferences

    /** "global_pref_2": times of throttled background checks. */
    @JvmStatic
    lateinit var c: SharedPreferences

    /** "select_environment_name": the chosen server environment. */
    @JvmStatic
    lateinit var d: SharedPreferences

    /** [c] under the name the settings and reader screens read it by. */
    val mPreferences2: SharedPreferences
        get() = c

    /** [d] under the name the settings screen reads it by. */
    val mEnvironmentPreference: SharedPreferences
        get() = d

    /**
     * Splits [text] at its line-break opportunities in [locale] (Thai by default); a paragraph's
     * line break stays at the end of its last word.
     */
    @JvmStatic
    @JvmOverloads
    fun d(text: String, locale: Locale = Locale("th")): List<Word> {
        val words = ArrayList<Word>()
        val iterator = BreakIterator.getLineInstance(locale)
        iterator.setText(text)
        var start = iterator.first()
        var end = iterator.next()
        while (end != BreakIterator.DONE) {
            // A break inside a run of line breaks is still one word per line break.
            var from = start
            var newline = text.indexOf('\n', from)
            while (newline in from until end - 1) {
                words.add(Word(from, text.substring(from, newline + 1)))
                from = newline + 1
                newline = text.indexOf('\n', from)
            }
            words.add(Word(from, text.substring(from, end)))
            start = end
            end = iterator.next()
        }
        return words
    }

    /** Measures each word with [paint]: [Word.width] without and [Word.advance] with its trailing space. */
    @JvmStatic
    fun s(words: List<Word>, paint: TextPaint) {
        for (word in words) {
            val text = word.text.trimEnd('\n', '\r')
            word.advance = paint.measureText(text)
            word.width = paint.measureText(text.trimEnd())
        }
    }

    /**
     * Breaks measured [words] into lines at most [lineWidth] wide; a paragraph's first line starts
     * at [indent]. White space alone makes no line, and a word wider than a line stands alone on one.
     */
    @JvmStatic
    fun h(words: List<Word>, indent: Float, lineWidth: Float): List<LineItem> {
        val lines = ArrayList<LineItem>()
        var paragraph = 0
        var paragraphStart = true
        var current = ArrayList<Word>()
        var x = 0f
        var width = 0f
        for (word in words) {
            if (word.text.isNotBlank()) {
                if (current.isNotEmpty() && x + word.width > lineWidth) {
                    lines.add(LineItem(current[0].start, current, width, paragraph, paragraphStart, false))
                    paragraphStart = false
                    current = ArrayList()
                }
                if (current.isEmpty()) x = if (paragraphStart) indent else 0f
                width = x + word.width
                x += word.advance
                current.add(word)
            }
            if (word.isParagraphEnd && current.isNotEmpty()) {
                lines.add(LineItem(current[0].start, current, width, paragraph, paragraphStart, true))
                paragraph++
                paragraphStart = true
                current = ArrayList()
            }
        }
        if (current.isNotEmpty()) {
            lines.add(LineItem(current[0].start, current, width, paragraph, paragraphStart, true))
        }
        return lines
    }

    /**
     * Puts [lines] on pages [pageHeight] high, the first page's text starting below [headerHeight];
     * lines are [lineHeight] high with [lineSpace] between them and [paragraphSpace] more after a
     * paragraph. Sets each line's top on its page; a chapter without lines still has one page.
     */
    @JvmStatic
    fun g(
        headerHeight: Float,
        pageHeight: Float,
        lines: List<LineItem>,
        lineHeight: Float,
        lineSpace: Int,
        paragraphSpace: Int
    ): List<TextPage> {
        val pages = ArrayList<TextPage>()
        var pageLines = ArrayList<LineItem>()
        var y = headerHeight
        for (line in lines) {
            if (pageLines.isNotEmpty() && y + lineHeight > pageHeight) {
                pages.add(TextPage(pages.size, pageLines, pageLines[0].start))
                pageLines = ArrayList()
                y = 0f
            }
            line.top = y
            pageLines.add(line)
            y += lineHeight + lineSpace + if (line.isParagraphEnd) paragraphSpace else 0
        }
        if (pageLines.isNotEmpty() || pages.isEmpty()) {
            pages.add(TextPage(pages.size, pageLines, pageLines.firstOrNull()?.start ?: 0))
        }
        return pages
    }
}
