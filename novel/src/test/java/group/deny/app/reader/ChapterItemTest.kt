/*
 * Lays a 40-paragraph chapter out on a page of 720 by 1280 pixels and checks the pages it
 * produces, then how a text position or a page index moves the reader through them. Each chapter
 * is laid out by calling splitWords and then layoutContent with the same CoverLayout. The second
 * test changes that layout's font size and calls both steps again to lay the same chapter out
 * anew.
 */
package group.deny.app.reader

import android.app.Application
import group.deny.reader.config.OptionLoader
import ld.CoverLayout
import model.CoverPage
import model.TextPage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import theme.ThemeProvider

/** How the page view lays a chapter's text out into pages, and which page a text position falls on. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application::class, qualifiers = "w360dp-h640dp-xhdpi")
class ChapterItemTest {
    /**
     * Forty long paragraphs joined with newlines, so the text cannot fit on one page and the tests
     * can expect more than two text pages.
     */
    private val text = (1..40).joinToString("\n") { "Paragraph $it: the lamp-keeper walked the road north, counting lanterns as they went." }

    private fun laidOut(showCover: Boolean, layout: CoverLayout = layout()) =
        ChapterItem(7, "North Gate", text, showCover, true, mutableListOf(), false, false, 7).apply {
            splitWords(layout)
            layoutContent(layout)
        }

    /**
     * 720 by 1280 pixels is the w360dp-h640dp screen of the Config at xhdpi, where one dp is two
     * pixels.
     */
    private fun layout() = CoverLayout(720f, 1280f, OptionLoader.createDefault(ThemeProvider.getTheme("theme.1")))

    @Test
    fun textFillsPagesInOrderAfterTheCoverAndPositionsFindTheirPage() {
        val chapter = laidOut(showCover = true)
        assertTrue(chapter.pages[0] is CoverPage)
        val pages = chapter.pages.drop(1).map { it as TextPage }
        assertTrue(pages.size > 2)
        // The pages start at increasing positions, from the text's start: every line is on one page.
        assertEquals(0, pages[0].startPosition)
        assertEquals(pages.map { it.startPosition }.sorted().distinct(), pages.map { it.startPosition })
        assertEquals(pages.indices.toList(), pages.map { it.index })

        // With the cover at pages[0], text page 1 sits at index 2 of chapter.pages, so a position
        // five characters into that page must select page index 2.
        chapter.seekToPosition(pages[1].startPosition + 5L)
        assertEquals(2, chapter.pageIndex)
        assertTrue(chapter.hasNextPage() && chapter.hasPreviousPage())
        // A negative position selects the last page, which then has no next page.
        chapter.seekToPosition(-1)
        assertEquals(chapter.pages.size - 1, chapter.pageIndex)
        assertFalse(chapter.hasNextPage())
        // An index off the pages is ignored.
        chapter.setPageIndex(chapter.pages.size)
        assertEquals(chapter.pages.size - 1, chapter.pageIndex)
        chapter.setPageIndex(0)
        assertFalse(chapter.hasPreviousPage())
    }

    @Test
    fun largerTypeTakesMorePagesAndKeepsTheReaderOnTheSameText() {
        val layout = layout()
        val chapter = laidOut(showCover = false, layout = layout)
        assertTrue(chapter.pages[0] is TextPage)
        val before = chapter.pages.size
        chapter.setPageIndex(2)
        val position = (chapter.pages[2] as TextPage).startPosition

        // The font size becomes one and a half times as large, so the same text needs more pages
        // once both layout steps run again.
        layout.option.primaryFontSize = layout.option.primaryFontSize * 3 / 2
        chapter.splitWords(layout)
        chapter.layoutContent(layout)
        assertTrue(chapter.pages.size > before)
        // After the new layout, the page index must point at the page whose range holds the old
        // position: its start is at or before it, and the next page's start, if there is one, is
        // after it.
        val shown = chapter.pages[chapter.pageIndex] as TextPage
        val next = chapter.pages.getOrNull(chapter.pageIndex + 1) as TextPage?
        assertTrue(shown.startPosition <= position && (next == null || position < next.startPosition))
    }
}
