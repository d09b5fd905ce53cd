/*
 * Drives SettingActivity and the screens it opens, against a ComicServer started once for the
 * class. The first test picks a flip mode in the dialog and builds a second SettingActivity to
 * show the choice is stored. It then asks for an update and expects the no-update toast. The
 * second test follows the started intents from settings to AboutActivity to ActWebActivity. It
 * checks that the WebView loaded the server's service_terms address and that this address serves
 * the terms text.
 */
package com.norleren.comic.app.component.setting

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.norleren.comic.app.AppTests
import com.norleren.comic.app.AppTests.settle
import com.norleren.comic.app.component.web.ActWebActivity
import dmw.comicworld.app.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.ComicServer
import start.AppRunner
import java.net.URL

/** The settings screen and the pages it leads to, against the stand-in (its newest version is the app's own, version 1). */
@RunWith(AppRunner::class)
class SettingActivityTest {
    companion object {
        private lateinit var server: ComicServer

        @JvmStatic @BeforeClass
        fun startServer() { server = AppTests.startServer() }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    @Test
    fun theChosenFlipModeIsKeptAndTheUpdateCheckAsksTheServer() {
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val mode = activity.findViewById<TextView>(R.id.setting_flip_value)
        // Overlay is the value shown before any mode is chosen.
        assertEquals(activity.getString(R.string.flip_mode_overlay), mode.text.toString())

        activity.findViewById<View>(R.id.setting_flip_animation).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.flip_animation_translation_vertical).performClick()
        assertTrue(settle { mode.text == activity.getString(R.string.flip_mode_slide_vertical) })
        // Picking a mode also closes the dialog.
        assertFalse(dialog.isShowing)
        // A fresh activity reads the mode again, so the choice must be kept beyond the first
        // activity, not only shown in it.
        val again = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        assertEquals(mode.text, again.findViewById<TextView>(R.id.setting_flip_value).text)

        activity.findViewById<View>(R.id.setting_update).performClick()
        // The answer comes from the server, so settle waits for the toast.
        assertTrue(settle { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.setting_no_update) })
    }

    @Test
    fun theAboutScreenOpensTheServiceTermsPage() {
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.setting_about).performClick()
        // nextStartedActivity removes the intent settings started; building from it gives
        // AboutActivity the same intent a real start would.
        val about = Robolectric.buildActivity(AboutActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        about.findViewById<View>(R.id.about_service_terms).performClick()
        val web = Robolectric.buildActivity(ActWebActivity::class.java, shadowOf(about).nextStartedActivity).setup().get()
        // The WebView is taken to be the first child of the content view.
        val page = web.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as WebView
        assertEquals(server.url() + "service_terms", shadowOf(page).lastLoadedUrl)
        // URL.readText fetches the address from the server, so it must serve the terms page and
        // not only match the expected string.
        assertTrue("Terms of service" in URL(shadowOf(page).lastLoadedUrl).readText())
    }
}
