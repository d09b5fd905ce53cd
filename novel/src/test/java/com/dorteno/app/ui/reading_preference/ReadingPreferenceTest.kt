/*
 * Tests the reading-preference screen against the shared NovelServer. Two tests sign in by email
 * through the wallet repository and wait until the app reports user id 1001 before opening the
 * screen. The first reaches the screen from the profile and marks one class. It pauses the screen,
 * then polls the server's preference list. The second recreates the activity and expects all
 * classes shown again. The third needs no sign-in and only checks that the toolbar's navigation
 * button finishes the screen.
 */
package com.dorteno.app.ui.reading_preference

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dorteno.app.NovelTests
import com.dorteno.app.NovelTests.open
import com.dorteno.app.NovelTests.settle
import com.dorteno.app.NovelTests.texts
import com.dorteno.app.ui.profile.ProfileActivity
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
import org.robolectric.Shadows.shadowOf
import standin.NovelServer
import start.AppRunner

/** Reading preferences from the profile: the stand-in's book classes, a class marked, saved when the screen is left. */
@RunWith(AppRunner::class)
class ReadingPreferenceTest {
    companion object {
        private lateinit var server: NovelServer

        @JvmStatic @BeforeClass
        fun startServer() { server = NovelTests.startServer() }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    @Test
    fun markedClassIsSaved() {
        AppComponents.createWalletRepository().emailLogin("reader@example.com", "secret123").blockingGet()
        // The result is not asserted; the wait only lets the login be stored before a screen
        // opens.
        settle { AppComponents.getUserId() == 1001 }
        val app = RuntimeEnvironment.getApplication()
        val profile = open<ProfileActivity>(android.content.Intent(app, ProfileActivity::class.java))
        profile.findViewById<View>(R.id.cl_reading_preference)!!.performClick()
        // The profile's click only records the intent here, so the activity is built from it and
        // brought up with setup.
        val controller = Robolectric.buildActivity(ReadingPreferenceActivity::class.java, shadowOf(profile).nextStartedActivity).setup()
        val screen = controller.get()
        assertTrue(settle { texts(screen.window.decorView).containsAll(listOf("Fantasy", "Romance", "Mystery")) })

        val list = screen.findViewById<RecyclerView>(R.id.rv_prefers_list)!!
        // Marks the class at adapter position 1; the server check below expects Romance to be the
        // only preferred class afterwards.
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.iv_preferred)!!.performClick()
        // Leaving the screen is what the save is expected on, so pausing comes before the server
        // check.
        controller.pause()
        assertTrue(settle {
            // Asks the server as the same account and keeps entries whose preferred is 1; the list
            // must be exactly Romance, so any other marked class fails as well.
            val prefers = NovelTests.ask(server, "v1/preference.reading_prefers", email = "reader@example.com", password = "secret123")
                .getJSONArray("prefers")
            (0 until prefers.length()).map { prefers.getJSONObject(it) }.filter { it.getInt("preferred") == 1 }
                .map { it.getString("class_name") } == listOf("Romance")
        })
    }

    /**
     * Builds the screen with no starting intent, unlike the profile path in the first test.
     */
    private fun openScreen() = Robolectric.buildActivity(ReadingPreferenceActivity::class.java).setup()

    @Test
    fun theClassesStayWhenTheScreenIsTurned() {
        AppComponents.createWalletRepository().emailLogin("reader@example.com", "secret123").blockingGet()
        settle { AppComponents.getUserId() == 1001 }
        val controller = openScreen()
        assertTrue(settle { "Fantasy" in texts(controller.get().window.decorView) })
        // recreate stands in for a rotation; the new instance must show all three classes again.
        val turned = controller.recreate().get()
        assertTrue(settle { texts(turned.window.decorView).containsAll(listOf("Fantasy", "Romance", "Mystery")) })
    }

    @Test
    fun theToolbarsBackButtonClosesTheScreen() {
        val screen = openScreen().get()
        val toolbar = screen.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.filterIsInstance<android.widget.ImageButton>().single().performClick()
        assertTrue(screen.isFinishing)
    }
}
