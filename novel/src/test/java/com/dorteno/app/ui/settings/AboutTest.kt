/*
 * Opens the about activity directly and checks each row. It checks the version text and that the
 * terms row starts the external web activity. The support row must both start a chooser and copy
 * the support address to the clipboard.
 */
package com.dorteno.app.ui.settings

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import com.dorteno.app.NovelTests.open
import com.dorteno.app.NovelTests.texts
import com.dorteno.app.ui.web.ExternalWebActivity
import dmw.comicworld.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.AppRunner

/** The about screen (nothing in the app opens it): version, the terms page, the support address copied. */
@RunWith(AppRunner::class)
class AboutTest {
    @Test
    fun aboutRows() {
        val app = RuntimeEnvironment.getApplication()
        val about = open<AboutActivity>(Intent(app, AboutActivity::class.java))
        // The text is matched whole, so it changes with the app's version and build.
        assertTrue(texts(about.window.decorView).contains("Ver 1.5.0 build 79a4c56766"))
        about.findViewById<View>(R.id.about_terms)!!.performClick()
        // The started activity is only recorded here, so its component class is compared.
        assertEquals(ExternalWebActivity::class.java.name, shadowOf(about).nextStartedActivity.component!!.className)
        about.findViewById<View>(R.id.copyright)!!.performClick()
        // Clicking the support row starts a chooser; the clipboard is read afterwards, so the copy
        // must be done by the same click.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(about).nextStartedActivity.action)
        // primaryClip is null when nothing was copied, and the test then fails at the non-null
        // assertion.
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("support@novels.example", clip.getItemAt(0).text.toString())
    }
}
