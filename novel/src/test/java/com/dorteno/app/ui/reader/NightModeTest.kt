/*
 * Opens book 1 with the config a new reader starts with and checks that the settings view already
 * has a background. It then shows the menus and clicks the mode button twice, checking the theme's
 * night flag and the button's label after each click. The label names the mode a click would
 * switch to, so it reads "Day" while night is on.
 */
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

/** A new reader (no theme chosen yet): its menus have the page's background, and night mode switches back to day. */
@RunWith(AppRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class NightModeTest {
    companion object {
        private lateinit var server: NovelServer

        @JvmStatic @BeforeClass fun start() { server = NovelTests.startServer() }
        @JvmStatic @AfterClass fun stop() = server.stop()
    }

    @Test
    fun nightThenDayInANewReader() {
        val fragment = ReaderTests.open(1)
        val settings = fragment.binding.readerSettingView
        val config = fragment.readerState.config
        // This check runs before any menu is shown, so the background comes from the reader's
        // opening, not from a theme change.
        assertNotNull(settings.background)
        ReaderTests.tap(fragment.binding.readerPageView, 0.5f, 0.5f)
        settings.modeText.performClick()
        // The flag is checked straight after the click, with no waiting, so the switch must take
        // effect synchronously.
        assertTrue(config.theme.isNight())
        assertEquals("Day", settings.modeText.text)
        settings.modeText.performClick()
        assertFalse(config.theme.isNight())
        assertEquals("Night", settings.modeText.text)
    }
}
