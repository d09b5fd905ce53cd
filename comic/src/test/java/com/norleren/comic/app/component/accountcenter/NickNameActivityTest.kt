/*
 * Signs in and types a nickname that starts with a digit, then checks that saving is refused by a
 * toast and the screen stays open. It then saves a valid nickname and checks that the screen
 * closes and the server returns it as the user's name.
 */
package com.norleren.comic.app.component.accountcenter

import android.widget.EditText
import com.norleren.comic.app.AppTests
import com.norleren.comic.app.AppTests.settle
import com.norleren.comic.app.component.accountcenter.nickname.NickNameActivity
import com.norleren.comic.app.di.component.AppComponent
import dmw.comicworld.app.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast
import standin.ComicServer
import start.AppRunner

/** The nickname form of the stand-in's user: a nickname starting with a digit is refused, a good one is saved. */
@RunWith(AppRunner::class)
class NickNameActivityTest {
    companion object {
        private lateinit var server: ComicServer

        @JvmStatic @BeforeClass
        fun startServer() { server = AppTests.startServer() }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    @Test
    fun aNicknameStartingWithADigitIsRefusedAndAGoodOneIsSaved() {
        AppComponent.accountRepository().login("5550001", "secret1", "test").blockingGet()
        val activity = Robolectric.buildActivity(NickNameActivity::class.java).setup().get()
        val input = activity.findViewById<EditText>(R.id.nick_name_input)

        input.setText("1st reader")
        activity.findViewById<android.view.View>(R.id.nick_name_save).performClick()
        // Read right after the click without settling, so the check has to show its toast within
        // the click itself.
        assertEquals(activity.getString(R.string.login_nick_check), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)

        input.setText("Annie")
        activity.findViewById<android.view.View>(R.id.nick_name_save).performClick()
        // The finish is polled with settle, giving the save request time to complete.
        assertTrue(settle { activity.isFinishing })
        // Read from the server through apiService rather than from local account state.
        assertEquals("Annie", AppComponent.apiService().getUserInfo().blockingGet().name)
    }
}
