/*
 * Holds helpers that reach the settings and account settings screens by clicking through from the
 * user tab. Each next screen is built from the intent its predecessor recorded. toast() reads the
 * latest toast text. ChangeEmailTest uses accountSettings and toast from here. SettingsTest signs
 * in and checks the settings rows in turn: the terms row, the update check, clearing the cache
 * through its confirm dialog, and the account row.
 */
package com.dorteno.app.ui.settings

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.dorteno.app.NovelTests
import com.dorteno.app.NovelTests.emailCode
import com.dorteno.app.NovelTests.open
import com.dorteno.app.NovelTests.settle
import com.dorteno.app.NovelTests.texts
import com.dorteno.app.NovelTests.userTab
import dmw.comicworld.app.R
import group.deny.goodbook.injection.AppComponents
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import standin.NovelServer
import start.AppRunner

/** The settings screen as the user tab's settings row opens it (tall screen: every row of the tab laid out). */
internal fun settingsFromUserTab(): SettingsActivity {
    val main = userTab()
    // The row is awaited through settle, but its result is not asserted, so a row that never
    // appears fails at the !! below instead.
    settle { main.findViewById<View>(R.id.setting) != null }
    main.findViewById<View>(R.id.setting)!!.performClick()
    // open builds the settings activity from the intent the user tab recorded as its next started
    // activity.
    return open(shadowOf(main).nextStartedActivity)
}

/** The account settings as the settings screen's account row opens them. */
internal fun accountSettings(): Activity {
    val settings = settingsFromUserTab()
    settings.findViewById<View>(R.id.account_settings)!!.performClick()
    return open(shadowOf(settings).nextStartedActivity)
}

/**
 * Reads the latest toast of the run, so a check right after an action that shows no toast would
 * see an older text.
 */
internal fun toast(): String? = ShadowToast.getTextOfLatestToast()

/** Settings from the user tab: the terms page, the version check against the stand-in, clearing the image cache. */
@RunWith(AppRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class SettingsTest {
    companion object {
        private lateinit var server: NovelServer

        @JvmStatic @BeforeClass
        fun startServer() { server = NovelTests.startServer() }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    @Test
    fun settingsRows() {
        AppComponents.createWalletRepository().emailLogin("reader@example.com", "secret123").blockingGet()
        settle { AppComponents.getUserId() == 1001 }
        val settings = settingsFromUserTab()
        // With the login above, the account row must be visible.
        assertEquals(View.VISIBLE, settings.findViewById<View>(R.id.account_settings)!!.visibility)

        settings.findViewById<View>(R.id.about_terms)!!.performClick()
        // Only the started intent's target class is checked; the terms page itself is never
        // opened.
        assertEquals(com.dorteno.app.ui.web.ExternalWebActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)

        settings.findViewById<View>(R.id.settings_check_update)!!.performClick()
        // The update check answers through the test server, so its toast is awaited through
        // settle.
        assertTrue(settle { toast() == "You have the latest version" })

        settings.findViewById<View>(R.id.settings_clear_cache)!!.performClick()
        // The settings content is the first fragment, and the confirm dialog lives in that
        // fragment's child fragment manager under the tag ClearCache.
        val screen = settings.supportFragmentManager.fragments[0]
        settle { screen.childFragmentManager.findFragmentByTag("ClearCache") != null }
        val dialog = screen.childFragmentManager.findFragmentByTag("ClearCache") as CommonTwoDialog
        // Runs the dialog's confirm action directly instead of clicking one of its buttons.
        dialog.callback?.invoke()
        // The size label is read at once after clearing, with no settle, and must already show
        // 0KB.
        assertEquals("0KB", settings.findViewById<android.widget.TextView>(R.id.settings_cache_size)!!.text.toString())

        settings.findViewById<View>(R.id.account_settings)!!.performClick()
        // This is the same row that accountSettings clicks through; here only the target class is
        // checked.
        assertEquals(com.dorteno.app.ui.settings.account.AccountSettingActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
    }
}
