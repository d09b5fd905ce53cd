/*
 * Opens book 1, shows the menus and opens the display panel. It clicks the size, font, background,
 * page-turn and mode controls, checking the fragment's readerState.config or the page view after
 * each. It then closes the reader with ReaderTests.close and opens a new one, whose config must
 * hold the same choices, so they are kept beyond the first fragment. Night mode is not checked
 * after reopening, since it was switched back to day first.
 */
package com.dorteno.app.ui.reader

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.view.View
import app.vellerio.DensityUtils
import com.dorteno.app.NovelTests
import dmw.comicworld.app.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import render.PageRendererMatrix
import standin.NovelServer
import start.AppRunner

/** The reader's settings panel: font size, font, background, page turn and night mode, kept for the next opening. */
@RunWith(AppRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ReaderSettingsTest {
    companion object {
        private lateinit var server: NovelServer

        @JvmStatic @BeforeClass fun start() { server = NovelTests.startServer() }
        @JvmStatic @AfterClass fun stop() = server.stop()
    }

    @Test
    fun choicesApplyToThePagesAndStayForTheNextOpening() {
        val fragment = ReaderTests.open(1)
        val page = fragment.binding.readerPageView
        val settings = fragment.binding.readerSettingView
        val config = fragment.readerState.config
        ReaderTests.tap(page, 0.5f, 0.5f)
        // The settings text opens the display panel (displayRoot) that holds the controls used
        // below.
        settings.settingsText.performClick()
        assertTrue(settings.displayRoot.isShown)

        // 18sp (the default) is the third size; the larger-font button takes the fourth, 20.
        settings.fontBigIcon.performClick()
        // The config holds pixels, so the expected value goes through the same dp conversion and
        // holds at any screen density.
        assertEquals(DensityUtils.dpToPx(20f).toInt(), config.primaryFontSize)
        settings.findViewById<View>(R.id.reader_setting_font_lato)!!.performClick()
        // Only the change from the default typeface is checked, not which typeface is used.
        assertNotEquals(Typeface.DEFAULT, config.typeface)
        settings.findViewById<View>(R.id.reader_setting_theme_2)!!.performClick()
        assertEquals("theme.2", config.theme.themeId)
        // The new background is read from the page view's own drawable, not only from the config.
        assertEquals(Color.parseColor("#FFF3D89C"), (page.pageBackground as ColorDrawable).color)
        settings.findViewById<View>(R.id.reader_setting_animation_vertical)!!.performClick()
        // The vertical page-turn choice swaps the page view's renderer to PageRendererMatrix.
        assertTrue(page.pageRenderer is PageRendererMatrix)

        // The mode button goes to the night theme and then names the day; again, back to the day theme chosen.
        settings.modeText.performClick()
        assertTrue(config.theme.isNight())
        // The page's background must equal the night theme's own background colour.
        assertEquals((config.theme.getBackground(page.context, false) as ColorDrawable).color, (page.pageBackground as ColorDrawable).color)
        assertEquals("Day", settings.modeText.text)
        settings.modeText.performClick()
        // Leaving night mode restores theme.2, the day theme chosen above, not the default theme.
        assertEquals("theme.2", config.theme.themeId)
        assertEquals("Night", settings.modeText.text)

        // The reader is paused, stopped and destroyed, so the next open builds a new activity and
        // fragment.
        ReaderTests.close(fragment)
        val again = ReaderTests.open(1)
        assertEquals(DensityUtils.dpToPx(20f).toInt(), again.readerState.config.primaryFontSize)
        assertEquals("theme.2", again.readerState.config.theme.themeId)
        assertNotEquals(Typeface.DEFAULT, again.readerState.config.typeface)
        assertTrue(again.binding.readerPageView.pageRenderer is PageRendererMatrix)
    }
}
