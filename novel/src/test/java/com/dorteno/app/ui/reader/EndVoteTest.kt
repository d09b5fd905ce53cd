/*
 * Drives one EndActivity for book 3 through two account states. First a device-id visitor login,
 * whose vote tap starts LoginActivity. Then the signed-in reader, whose vote shows the
 * like-success toast and is stored in the server account's "liked" list. Last, the gift button is
 * tapped and the EndFragment's child fragments are searched for the gift dialog. The order
 * matters: signing in before the visitor tap would skip the login branch.
 */
package com.dorteno.app.ui.reader

import android.content.Intent
import android.view.View
import com.dorteno.app.NovelTests
import com.dorteno.app.ui.gift.GiftsPackVoteFragmentDialog
import com.dorteno.app.ui.login.LoginActivity
import com.dorteno.app.ui.reader.end.EndActivity
import com.dorteno.app.ui.reader.end.EndFragment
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import standin.NovelServer
import start.AppRunner

/** The end-of-book page's vote (a like of the book) and gift buttons. */
@RunWith(AppRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class EndVoteTest {
    companion object {
        private lateinit var server: NovelServer

        @JvmStatic @BeforeClass fun start() { server = NovelTests.startServer() }
        @JvmStatic @AfterClass fun stop() = server.stop()
    }

    @Test
    fun theVoteLikesTheBookForAReaderAndSendsAVisitorToLogin() {
        // A visitor (the device-id login) who votes is sent to login.
        AppComponents.createWalletRepository().loginWithUUID(System.currentTimeMillis(), 0, "").blockingGet()
        // The visitor state is waited on rather than assumed right after the login call returns.
        assertTrue(NovelTests.settle { AppComponents.isVisitor() })
        val end = Robolectric.buildActivity(
            EndActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), EndActivity::class.java).putExtra("book_id", 3)
        ).setup().get()
        // The test waits for the vote button to exist before tapping it.
        assertTrue(NovelTests.settle { end.findViewById<View>(R.id.end_book_vote) != null })
        // Activities started during setup are cleared, so the next lookup sees only the one the
        // vote started.
        shadowOf(end).clearNextStartedActivities()
        end.findViewById<View>(R.id.end_book_vote)!!.performClick()
        // A safe-call chain makes "no activity started" fail as a mismatch with null, not as a
        // crash.
        assertEquals(LoginActivity::class.java.name, shadowOf(end).nextStartedActivity?.component?.className)

        // Signed in, the vote reaches the stand-in and the page says so.
        ReaderTests.signIn()
        end.findViewById<View>(R.id.end_book_vote)!!.performClick()
        assertTrue(NovelTests.settle { ShadowToast.getTextOfLatestToast() == end.getString(R.string.like_success) })
        // The list holds book 3 exactly once: the visitor's tap went to login and added nothing.
        assertEquals(listOf(3), server.account("reader@example.com")!!["liked"])

        // The gift button beside it opens the gift dialog.
        end.findViewById<View>(R.id.end_book_send_gift)!!.performClick()
        // The dialog is looked for under EndFragment's child fragment manager, not the activity's.
        val page = end.supportFragmentManager.fragments.filterIsInstance<EndFragment>().first()
        assertTrue(NovelTests.settle { page.childFragmentManager.fragments.any { it is GiftsPackVoteFragmentDialog } })
    }
}
