package com.dorteno.app.ui.reader

import com.dorteno.app.NovelTests
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import standin.NovelServer
import start.AppRunner

/**
 * A paid chapter the reader has not bought, opened from the catalog: it stays locked, showing its offer.
 * Short of coins the offer is to get coins, which opens the payment dialog (billing answers unpaid: no
 * coins come, the chapter stays locked).
 */
@RunWith(AppRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LockedChapterTest {
    companion object {
        private lateinit var server: NovelServer

        @JvmStatic @BeforeClass fun start() { server = NovelTests.startServer() }
        @JvmStatic @AfterClass fun stop() = server.stop()
    }

    @Test
    fun paidChapterStaysLockedWithItsOfferToGetCoins() {
        ReaderTests.signIn()
        val fragment = ReaderTests.open(1, 103)
        val page = fragment.binding.readerPageView
        val chapter = page.currentChapter!!
        assertEquals("The Keeper's Price", chapter.title)
        assertTrue(chapter.isFlipped)
        assertEquals("not enough coins to read this chapter", chapter.content)
        val offer = page.discountLabel!!.backgroundDrawable!!
        assertTrue(offer.rectChapterUnlock.isEmpty)
        assertFalse(offer.rectButtonUnlockCoins.isEmpty)

        ReaderTests.tap(page, offer.rectButtonUnlockCoins)
        assertTrue(NovelTests.settle { fragment.childFragmentManager.findFragmentByTag("PaymentDialogFragment") != null })
        assertTrue(page.currentChapter!!.isFlipped)
        assertEquals(0, server.account("reader@example.com")!!["coin"])
        assertFalse((server.account("reader@example.com")!!["unlocked"] as List<*>).contains(103))
    }
}
