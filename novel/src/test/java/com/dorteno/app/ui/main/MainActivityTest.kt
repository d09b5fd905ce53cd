/*
 * Opens the main screen through the shared helper on a fixed small-phone configuration. It then
 * waits until a section heading and a book title from the server's recommend data both show
 * anywhere in the window's view tree.
 */
package com.dorteno.app.ui.main

import com.dorteno.app.NovelTests
import com.dorteno.app.NovelTests.settle
import com.dorteno.app.NovelTests.texts
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import standin.NovelServer
import start.AppRunner

/** The first start: the privacy agreement, then the main screen, whose recommend tab loads from the stand-in. */
@RunWith(AppRunner::class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
class MainActivityTest {
    companion object {
        private lateinit var server: NovelServer

        @JvmStatic @BeforeClass
        fun startServer() { server = NovelTests.startServer() }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    @Test
    fun agreeingOpensTheTabsWithTheStoresChannelsAndBooks() {
        val main = NovelTests.openMain().get()
        // containsAll needs both texts at the same time, so a screen that shows only its headings
        // keeps the wait going.
        assertTrue(settle { texts(main.window.decorView).containsAll(listOf("Popular this week", "The Lantern Road")) })
    }
}
