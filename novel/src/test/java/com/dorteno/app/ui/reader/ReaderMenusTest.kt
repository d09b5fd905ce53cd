/*
 * Opens book 1, taps the page's centre three times, and checks that every menu label is found in
 * the fragment's view tree again.
 */
package com.dorteno.app.ui.reader

import com.dorteno.app.NovelTests
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import standin.NovelServer
import start.AppRunner

/** The reader's menus, opened again after a tap on the page closed them. */
@RunWith(AppRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ReaderMenusTest {
    companion object {
        private lateinit var server: NovelServer

        @JvmStatic @BeforeClass fun start() { server = NovelTests.startServer() }
        @JvmStatic @AfterClass fun stop() = server.stop()
    }

    @Test
    fun theMenuPanelComesBackWithTheBars() {
        val fragment = ReaderTests.open(1)
        val page = fragment.binding.readerPageView
        // open, close, open
        repeat(3) { ReaderTests.tap(page, 0.5f, 0.5f) }
        assertTrue(NovelTests.texts(fragment.requireView()).containsAll(listOf("Previous", "Next", "Contents", "Night", "Settings", "Comments")))
    }
}
