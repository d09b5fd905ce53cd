/*
 * Checks that a signed-in reader with coins buys a locked chapter from its page. The server starts
 * with an account holding 50 coins. The reader opens at (1, 103) on the flipped, locked page, and
 * a tap on the chapter-unlock button must show the chapter's text. The server account must then be
 * charged and list the chapter as unlocked.
 */
package com.dorteno.app.ui.reader

import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import com.dorteno.app.NovelTests
import standin.NovelServer
import start.AppRunner

/** A locked chapter's offer when the reader has the coins: unlocking it buys the chapter, and its text shows. */
@RunWith(AppRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SubscribeChapterTest {
    companion object {
        /**
         * Shared by the class's one test, started with the coin-holding store.
         */
        private lateinit var server: NovelServer

        @JvmStatic @BeforeClass fun start() { server = ReaderTests.startServer(ReaderTests.storeWithCoins(50)) }
        @JvmStatic @AfterClass fun stop() = server.stop()
    }

    @Test
    fun unlockChapterBuysItAndShowsItsText() {
        ReaderTests.signIn()
        val fragment = ReaderTests.open(1, 103)
        val page = fragment.binding.readerPageView
        assertTrue(page.currentChapter!!.isFlipped)
        val offer = page.discountLabel!!.backgroundDrawable!!
        // The bulk unlock is offered beside the single chapter, as ChapterUnlockDrawableTest
        // expects when the coins cover the price.
        assertFalse(offer.rectBulkUnlock.isEmpty)

        ReaderTests.tap(page, offer.rectChapterUnlock)
        // The page flips back once the purchase is done; the title and text are read only after
        // that.
        assertTrue(NovelTests.settle { !page.currentChapter!!.isFlipped })
        assertEquals("The Keeper's Price", page.currentChapter!!.title)
        assertTrue(page.currentChapter!!.content.startsWith("The old keeper named her price"))
        val account = server.account("reader@example.com")!!
        // 50 coins before and 20 after: this chapter cost 30.
        assertEquals(20, account["coin"])
        assertTrue((account["unlocked"] as List<*>).contains(103))
    }
}
