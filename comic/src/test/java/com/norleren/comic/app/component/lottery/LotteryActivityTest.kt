/*
 * Tests the daily sign-in on LotteryActivity against a ComicServer started once for the class. The
 * first test logs in before the activity is built. The second clears the account store, builds the
 * activity, and only then registers a new number, so the screen must pick up an account made while
 * it is shown. In both, the no-sign status is awaited, and the button adds a fragment tagged
 * LotteryFlipFragment. A click on a child of that fragment's lottery_flip_parent must switch the
 * status to the already-signed string and disable the button.
 */
package com.norleren.comic.app.component.lottery

import android.view.View
import android.view.ViewGroup
import com.norleren.comic.app.AppTests
import com.norleren.comic.app.AppTests.settle
import com.norleren.comic.app.AppTests.texts
import com.norleren.comic.app.di.component.AppComponent
import dmw.comicworld.app.R
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import standin.ComicServer
import start.AppRunner

/** The daily sign-in of the stand-in's user, who has not signed in today; a flipped card signs them in. */
@RunWith(AppRunner::class)
class LotteryActivityTest {
    companion object {
        private lateinit var server: ComicServer

        @JvmStatic @BeforeClass
        fun startServer() { server = AppTests.startServer() }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    @Test
    fun aLoggedInUserSeesTheStatusAndSignsInWithAFlip() {
        AppComponent.accountRepository().login("5550001", "secret1", "test").blockingGet()
        val activity = Robolectric.buildActivity(LotteryActivity::class.java).setup().get()
        val button = activity.findViewById<View>(R.id.lottery_button)
        // Both conditions sit in one settle, so the status text and the enabled button must hold
        // at the same poll.
        assertTrue(settle { activity.getString(R.string.sign_in_no_sign) in texts(activity.window.decorView) && button.isEnabled })
        assertTrue(settle { "Harbour Lights" in texts(activity.window.decorView) })

        button.performClick()
        assertTrue(settle { activity.supportFragmentManager.findFragmentByTag("LotteryFlipFragment") != null })

        // Child 2 of lottery_flip_parent is clicked here and child 0 in the other test; in these
        // tests both lead to the signed state.
        val flip = activity.supportFragmentManager.findFragmentByTag("LotteryFlipFragment") as LotteryFlipFragment
        (flip.view!!.findViewById<ViewGroup>(R.id.lottery_flip_parent)).getChildAt(2).performClick()
        assertTrue(settle { activity.getString(R.string.sign_in_already_signed) in texts(activity.window.decorView) && !button.isEnabled })
    }

    @Test
    fun aUserWhoLogsInOnTheScreenSeesTheStatusAndTheFlip() {
        AppComponent.accountStore.clear()
        val activity = Robolectric.buildActivity(LotteryActivity::class.java).setup().get()
        val button = activity.findViewById<View>(R.id.lottery_button)
        // register runs only after requestCode for the same number has completed.
        AppComponent.accountRepository().requestCode("5550077").blockingAwait()
        AppComponent.accountRepository().register("5550077", "secret7", "Ann", "246810", "test").blockingGet()
        // Seeing the no-sign status here shows the activity picked up the account registered after
        // it was built.
        assertTrue(settle { activity.getString(R.string.sign_in_no_sign) in texts(activity.window.decorView) })

        button.performClick()
        assertTrue(settle { activity.supportFragmentManager.findFragmentByTag("LotteryFlipFragment") != null })
        val flip = activity.supportFragmentManager.findFragmentByTag("LotteryFlipFragment") as LotteryFlipFragment
        (flip.view!!.findViewById<ViewGroup>(R.id.lottery_flip_parent)).getChildAt(0).performClick()
        assertTrue(settle { activity.getString(R.string.sign_in_already_signed) in texts(activity.window.decorView) && !button.isEnabled })
    }
}
