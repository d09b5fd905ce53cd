/*
 * Starts a server whose reader account holds 50 coins and opens book 1 at its locked chapter 103.
 * Tapping the bulk-unlock area of the page's discount label starts ChapterDownloadActivity with
 * that chapter as its start. The test then builds that activity from the captured intent, taps
 * unlock, and checks the account on the server.
 */
package com.dorteno.app.ui.reader

import android.view.View
import com.dorteno.app.NovelTests
import dmw.comicworld.app.R
import com.dorteno.app.ui.download.ChapterDownloadActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.NovelServer
import start.AppRunner

/** A locked chapter's offer to unlock more chapters: the chapter download screen, from that chapter, subscribes them in a batch. */
@RunWith(AppRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class BatchSubscribeTest {
    companion object {
        private lateinit var server: NovelServer

        /**
         * 50 coins is the starting balance the last assertion is measured against.
         */
        @JvmStatic @BeforeClass fun start() { server = ReaderTests.startServer(ReaderTests.storeWithCoins(50)) }
        @JvmStatic @AfterClass fun stop() = server.stop()
    }

    @Test
    fun unlockMoreChaptersOpensTheBatchFromThisChapter() {
        ReaderTests.signIn()
        val fragment = ReaderTests.open(1, 103)
        val page = fragment.binding.readerPageView
        // The tap targets the bulk-unlock rectangle drawn inside the discount label's background,
        // not a separate view.
        ReaderTests.tap(page, page.discountLabel!!.backgroundDrawable!!.rectBulkUnlock)
        val intent = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(ChapterDownloadActivity::class.java.name, intent.component!!.className)
        // The download screen starts from the chapter the offer was shown on.
        assertEquals(103, intent.getIntExtra("begin_chapter_id", 0))

        // The intent is captured rather than launched, so the activity is built from it here.
        val download = Robolectric.buildActivity(ChapterDownloadActivity::class.java, intent).setup().get()
        val root = download.window.decorView
        assertTrue(NovelTests.settle { "From The Keeper's Price" in NovelTests.texts(root) })
        download.findViewById<View>(R.id.chapter_download_unlock)!!.performClick()
        assertTrue(NovelTests.settle { download.isFinishing })
        val account = server.account("reader@example.com")!!
        // Only chapter 103 was unlocked by the batch.
        assertEquals(listOf(103), account["unlocked"])
        // Unlocking it cost 30 coins, taking the balance from 50 to 20.
        assertEquals(20, account["coin"])
    }
}
