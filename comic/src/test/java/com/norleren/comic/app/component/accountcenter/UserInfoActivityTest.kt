/*
 * Signs in, opens the profile and waits for the nickname and phone rows, each formatted through
 * its string resource. It then taps the nickname row and the password row and inspects the intent
 * each tap starts.
 */
package com.norleren.comic.app.component.accountcenter

import android.view.View
import com.norleren.comic.app.AppTests
import com.norleren.comic.app.AppTests.settle
import com.norleren.comic.app.AppTests.texts
import com.norleren.comic.app.component.accountcenter.changepwd.ChangePassActivity
import com.norleren.comic.app.component.accountcenter.nickname.NickNameActivity
import com.norleren.comic.app.component.accountcenter.userinfo.UserInfoActivity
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
import org.robolectric.Shadows.shadowOf
import standin.ComicServer
import start.AppRunner

/** The profile of the stand-in's user (Ann Reader, phone 5550001, no coins). */
@RunWith(AppRunner::class)
class UserInfoActivityTest {
    companion object {
        private lateinit var server: ComicServer

        @JvmStatic @BeforeClass
        fun startServer() { server = AppTests.startServer() }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    @Test
    fun theProfileShowsTheAccountAndItsRowsOpenTheirScreens() {
        AppComponent.accountRepository().login("5550001", "secret1", "device").blockingGet()
        val activity = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        // Each expected line is the row's resource template filled with the account's values, so a
        // reworded template still matches.
        assertTrue(settle { texts(activity.window.decorView).containsAll(listOf(
                activity.getString(R.string.user_info_nick, "Ann Reader"), activity.getString(R.string.user_info_phone, "5550001"))) })

        // The tap only records the start intent; the nickname screen itself is not created.
        activity.findViewById<View>(R.id.user_info_nick).performClick()
        // nextStartedActivity takes the intent off the queue, so the next call sees only the
        // password row's start.
        assertEquals(NickNameActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // changing the password from the profile uses the bound number, not the reset of a forgotten one
        activity.findViewById<View>(R.id.user_info_password).performClick()
        val change = shadowOf(activity).nextStartedActivity
        assertEquals(ChangePassActivity::class.java.name, change.component!!.className)
        // Passes whether the extra is absent or false; only an explicit true fails.
        assertFalse(change.getBooleanExtra("reset", false))
    }
}
