package com.dorteno.app.ui.reader

import com.dorteno.app.NovelTests
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import standin.NovelServer
import start.AppRunner

/** The reader opened on a book as book detail's read button does: its first chapter, turning into the next one and back. */
@RunWith(AppRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ReaderActivityTest {
    companion object {
        private lateinit var server: NovelServer

        @JvmStatic @BeforeClass fun start() { server = NovelTests.startServer() }
        @JvmStatic @AfterClass fun stop() = server.stop()
    }

    @Test
    fun opensFirstChapterTurnsIntoNextAndBackByMenu() {
        ReaderTests.signIn()
        val fragment = ReaderTests.open(1)
        val page = fragment.binding.readerPageView
        assertEquals("The Lantern Road", fragment.binding.toolbar.title)
        assertEquals("The Unlit Lamp", page.currentChapter!!.title)
        assertTrue(page.currentChapter!!.content.startsWith("The lamp at the end of Ash Street"))

        // Back from the chapter's text page: the book's cover page, and before it a message that this is the start.
        ReaderTests.tap(page, 0.1f, 0.5f)
        ReaderTests.frame(page)
        assertEquals(0, page.currentChapter!!.pageIndex)
        ReaderTests.tap(page, 0.1f, 0.5f)
        assertEquals("This is the first chapter", ShadowToast.getTextOfLatestToast())

        // A tap on the right turns from the cover to the chapter's text, its last page; the next tap there fetches the
        // next chapter, and the one after turns into it.
        ReaderTests.tap(page, 0.9f, 0.5f)
        ReaderTests.frame(page)
        assertEquals(page.currentChapter!!.pages.size - 1, page.currentChapter!!.pageIndex)
        ReaderTests.tap(page, 0.9f, 0.5f)
        assertTrue(NovelTests.settle { page.nextChapter != null })
        ReaderTests.tap(page, 0.9f, 0.5f)
        ReaderTests.frame(page)
        assertEquals("North Gate", page.currentChapter!!.title)

        // The middle of the page shows the menus; their previous-chapter button goes back.
        ReaderTests.tap(page, 0.5f, 0.5f)
        assertTrue(fragment.binding.readerBottomPanel.isShown)
        fragment.binding.readerSettingView.previousButton.performClick()
        assertTrue(NovelTests.settle { page.currentChapter!!.title == "The Unlit Lamp" })
    }
}
