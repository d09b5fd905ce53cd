/*
 * Checks the locked page a visitor gets. After the visitor sign-in worker has run, the chapter at
 * (1, 103) stays flipped and carries the sign-in message. Its offer draws the sign-in button and
 * no coin unlock.
 */
package com.dorteno.app.ui.reader

import com.dorteno.app.NovelTests
import group.deny.goodbook.injection.AppComponents
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import standin.NovelServer
import start.AppRunner

/** A visitor (the device-id account the app signs in at its start) on a paid chapter: the offer is to sign in. */
@RunWith(AppRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class VisitorLockedChapterTest {
    companion object {
        private lateinit var server: NovelServer

        @JvmStatic @BeforeClass fun start() { server = NovelTests.startServer() }
        @JvmStatic @AfterClass fun stop() = server.stop()
    }

    @Test
    fun aVisitorIsAskedToSignIn() {
        NovelTests.testWorkManager()
        NovelTests.userTab()
        // The worker signs the device in as a visitor in the background; the settle below waits
        // until the app reports it.
        NovelTests.ran("UuidLoginWorker")
        assertTrue(NovelTests.settle { AppComponents.isVisitor() })
        val page = ReaderTests.open(1, 103).binding.readerPageView
        assertTrue(page.currentChapter!!.isFlipped)
        assertEquals("please sign in first", page.currentChapter!!.content)
        val offer = page.discountLabel!!.backgroundDrawable!!
        // A filled rect marks a drawn button and an empty one a button left out, so the visitor
        // gets sign-in but no coin unlock.
        assertFalse(offer.rectButtonSignIn.isEmpty)
        assertTrue(offer.rectButtonUnlockCoins.isEmpty)
    }
}
