package com.dorteno.app.ui.reader

import com.dorteno.app.NovelTests
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import standin.NovelServer
import start.AppRunner

/** Turning pages from a book's second-to-last chapter into its last one (Letters to Harbor Street: 201, then 202). */
@RunWith(AppRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LastChapterTurnTest {
    companion object {
        private lateinit var server: NovelServer

        @JvmStatic @BeforeClass fun start() { server = NovelTests.startServer() }
        @JvmStatic @AfterClass fun stop() = server.stop()
    }

    @Test
    fun pageTurnsReachTheLastChapter() {
        val fragment = ReaderTests.open(2, 201)
        val page = fragment.binding.readerPageView
        assertEquals("Wrong Address", page.currentChapter!!.title)
        // The chapter's last page: a tap on the right fetches the next chapter, the next tap turns into it.
        ReaderTests.tap(page, 0.9f, 0.5f)
        assertTrue(NovelTests.settle { page.nextChapter != null })
        ReaderTests.tap(page, 0.9f, 0.5f)
        ReaderTests.frame(page)
        assertEquals("Second Reply", page.currentChapter!!.title)
    }
}
