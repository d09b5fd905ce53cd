/*
 * Signs in by email, marks the app as not first-opened, opens MainActivity on the recommend tab,
 * taps the language button and picks the second row of the language dialog. It then checks both
 * the app's locale and the language that the NovelServer's user.info returns for the same account.
 * Each step waits through settle on the condition the next step needs.
 */
package com.dorteno.app.ui.language

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dorteno.app.NovelTests
import com.dorteno.app.NovelTests.settle
import com.dorteno.app.ui.main.MainActivity
import dmw.comicworld.app.R
import group.deny.goodbook.injection.AppComponents
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import standin.NovelServer
import start.AppRunner

/** The language choice from the featured tab's language button: the app takes the language and the stand-in keeps it for the user. */
@RunWith(AppRunner::class)
class LanguageTest {
    companion object {
        private lateinit var server: NovelServer

        @JvmStatic @BeforeClass
        fun startServer() { server = NovelTests.startServer() }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    @Test
    fun chooseSpanish() {
        // blockingGet finishes the sign-in before the activity starts, and the next line waits for
        // user id 1001.
        AppComponents.createWalletRepository().emailLogin("reader@example.com", "secret123").blockingGet()
        settle { AppComponents.getUserId() == 1001 }
        // Written before MainActivity is built, so the value is in place when the activity sets
        // up.
        AppComponents.store.cacheStore.putBoolean("is_first_open", false)
        val app = RuntimeEnvironment.getApplication()
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("tab", "recommend")).setup().get()
        settle { main.findViewById<View>(R.id.img_main_language) != null }
        main.findViewById<View>(R.id.img_main_language)!!.performClick()
        // Elvis binds tighter than >, so a missing dialog or list counts as zero. More than one
        // row is needed because row index 1 is clicked.
        settle { ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(R.id.language_select_list)?.childCount ?: 0 > 1 }
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.language_select_list)!!
        list.getChildAt(1).performClick()
        assertEquals("es", AppComponents.userLocale.language)
        // Accepts any value that starts with es, so a region suffix still passes.
        assertTrue(settle { NovelTests.ask(server, "v1/user.info", email = "reader@example.com", password = "secret123").optString("lang").startsWith("es") })
    }
}
