package com.dorteno.app.ui.reader

import com.dorteno.app.NovelTests
import com.dorteno.app.ui.download.DownloadViewModelFactory
import group.deny.app.reader.ContentItem
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import standin.NovelServer
import start.AppRunner
import java.util.concurrent.CopyOnWriteArrayList

/** The reader's rules for a chapter the stand-in keeps locked: how it is handed to the pages, kept, loaded ahead and bought. */
@RunWith(AppRunner::class)
class BookReaderViewModelTest {
    companion object {
        private lateinit var server: NovelServer

        @JvmStatic @BeforeClass fun start() { server = ReaderTests.startServer(ReaderTests.storeWithCoins(50)) }
        @JvmStatic @AfterClass fun stop() = server.stop()
    }

    @Test
    fun lockedChapterShowsItsOfferIsNotKeptNorLoadedAheadAndIsKeptOnceBought() {
        ReaderTests.signIn()
        val viewModel = DownloadViewModelFactory(1, 102, 1).create(BookReaderViewModel::class.java)
        val shown = CopyOnWriteArrayList<ContentItem>()
        viewModel.contentSubject.subscribe { shown.add(it) }
        assertTrue(NovelTests.settle { shown.size == 1 })
        assertEquals("North Gate", viewModel.currentChapter!!.title)

        // Loaded ahead after turning into 102, the locked 103 is neither shown nor made current.
        viewModel.requestUnlock(103, 1)
        NovelTests.settle { false }
        assertEquals(1, shown.size)
        assertEquals(102, viewModel.currentChapter!!.id)

        // Asked for, it is shown as needing the user: its price against the balance, without its text.
        viewModel.getCurrentChapter(103, 0L, false)
        assertTrue(NovelTests.settle { shown.size == 2 })
        val locked = shown[1]
        assertTrue(locked.chapterItem.isFlipped)
        assertEquals(30, locked.unlockItem!!.paddingEnd)
        assertEquals(50, locked.unlockItem!!.marginStart)
        assertNull(viewModel.chapterCache["103"])

        // Asked again with buying (the offer's unlock), it is bought, read and kept: the next ask costs nothing.
        val bought = viewModel.getChapter(103, true).blockingGet()
        assertTrue(bought.response!!.available)
        assertSame(bought, viewModel.chapterCache["103"])
        assertSame(bought, viewModel.getChapter(103, true).blockingGet())
        assertEquals(20, server.account("reader@example.com")!!["coin"])
        assertFalse(bought.detail.content.isEmpty())
    }
}
