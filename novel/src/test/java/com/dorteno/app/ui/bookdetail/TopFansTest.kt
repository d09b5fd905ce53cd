/*
 * Opens TopFansActivity for book 1 against a NovelServer shared by the class. It checks for the
 * empty message before any gift and for the patron's name after one. The gift goes straight to the
 * server through NovelTests.ask with the patron's credentials, and a second activity is opened so
 * the list is fetched again.
 */
package com.dorteno.app.ui.bookdetail

import android.content.Intent
import com.dorteno.app.NovelTests
import com.dorteno.app.NovelTests.settle
import com.dorteno.app.NovelTests.texts
import com.dorteno.app.ui.bookdetail.topfans.TopFansActivity
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import standin.NovelServer
import start.AppRunner

/** A book's top fans: "nothing here" before anyone sent it a gift, the sender after. */
@RunWith(AppRunner::class)
class TopFansTest {
    companion object {
        private lateinit var server: NovelServer

        @JvmStatic @BeforeClass
        fun startServer() { server = NovelTests.startServer() }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    private fun open(): TopFansActivity =
        NovelTests.open(Intent(RuntimeEnvironment.getApplication(), TopFansActivity::class.java).putExtra("book_id", "1"))

    @Test
    fun theFansAreThoseWhoSentTheBookGifts() {
        val none = open()
        assertTrue(settle { "There is nothing here" in texts(none.window.decorView) })

        // book.reward with prize 162 is the gift request; its answer is not checked.
        NovelTests.ask(server, "v1/book.reward", mapOf("book_id" to "1", "prize_id" to "162"), "patron@example.com", "secret456")
        val fans = open()
        assertTrue(settle { "Lamp Patron" in texts(fans.window.decorView) })
    }
}
