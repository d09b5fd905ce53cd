/*
 * Exercises the rules of SubmitFeedBackActivity's form against the shared NovelServer, signing in
 * before each test. What the server received is read back through the user repository's feed list
 * instead of from the screen. The picture grid is driven by calling the form fragment's
 * onActivityResult directly and inspecting mViewImgAdapter's data. A thread's reply button hands
 * its intent to this same form, which the last test opens in reply mode.
 */
package com.dorteno.app.ui.feedback

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.dorteno.app.NovelTests
import com.dorteno.app.NovelTests.settle
import com.dorteno.app.NovelTests.texts
import com.dorteno.app.ui.feedback.detail.FeedBackDetailActivity
import com.dorteno.app.ui.feedback.submit.AddImageItem
import com.dorteno.app.ui.feedback.submit.SubmitFeedBackActivity
import com.dorteno.app.ui.feedback.submit.SubmitFeedBackFragment
import dmw.comicworld.app.R
import group.deny.goodbook.injection.AppComponents
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.NovelServer
import start.AppRunner
import java.io.File

/** The feedback form's rules: the length it asks for, the type it sends, the four-picture grid, a reply in a thread. */
@RunWith(AppRunner::class)
class SubmitFeedBackRulesTest {
    companion object {
        private lateinit var server: NovelServer

        @JvmStatic @BeforeClass
        fun startServer() { server = NovelTests.startServer() }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    @Before
    fun signIn() {
        AppComponents.createWalletRepository().emailLogin("reader@example.com", "secret123").blockingGet()
    }

    /**
     * The default intent opens a new feedback. The reply test passes in the intent started by a
     * thread instead.
     */
    private fun open(intent: Intent = Intent(RuntimeEnvironment.getApplication(), SubmitFeedBackActivity::class.java)): AppCompatActivity =
        Robolectric.buildActivity(SubmitFeedBackActivity::class.java, intent).setup().get()

    /**
     * first throws if no SubmitFeedBackFragment is attached to the activity.
     */
    private fun AppCompatActivity.form() = supportFragmentManager.fragments.first { it is SubmitFeedBackFragment } as SubmitFeedBackFragment

    /**
     * Fetches the signed-in user's feed list with argument 0 and blocks until it arrives.
     * Comparing its size before and after shows whether a send reached the server.
     */
    private fun sent() = AppComponents.createUserRepository().getUserFeedList(0).blockingGet()

    @Test
    fun shortTextIsRefusedAndTheChosenTypeIsSent() {
        val before = sent().size
        val screen = open()
        screen.requireViewById<EditText>(R.id.feed_back_edit_input).setText("Too short")
        screen.requireViewById<View>(R.id.feed_back_submit).performClick()
        // "Too short" has 9 characters, one fewer than the 10 the toast asks for. The unchanged
        // count shows nothing was sent.
        assertEquals("Please write at least 10 characters", ShadowToast.getTextOfLatestToast())
        assertEquals(before, sent().size)

        val labels = screen.requireViewById<RecyclerView>(R.id.type_grid_group)
        settle { labels.childCount >= 3 }
        // Child 2 is the third label. The feed saved below has type 3, so here the third label is
        // sent as type 3.
        labels.getChildAt(2).performClick()
        screen.requireViewById<EditText>(R.id.feed_back_edit_input).setText("Chapters arrive out of order.")
        screen.requireViewById<View>(R.id.feed_back_submit).performClick()
        assertTrue(settle { screen.isFinishing })
        // The new feedback is expected at the head of the list, which is why its content and type
        // are read from first().
        val feed = sent().first()
        assertEquals(before + 1, sent().size)
        assertEquals("Chapters arrive out of order.", feed.content)
        assertEquals(3, feed.type)
    }

    @Test
    fun fourPicturesAtMostAndRemovingOneBringsTheAddTileBack() {
        val screen = open()
        val form = screen.form()
        val picture = File(screen.cacheDir, "p.png").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val count = { screen.requireViewById<TextView>(R.id.img_grid_count).text.toString() }
        // The same 8 by 8 PNG is returned four times with request code 1 and RESULT_OK. Once four
        // pictures are in, the count reads "4/4" and the data holds no AddImageItem, so no add
        // tile is offered.
        repeat(4) { form.onActivityResult(1, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture))) }
        assertEquals("4/4", count())
        assertEquals(4, form.mViewImgAdapter.data.size)
        assertTrue(form.mViewImgAdapter.data.none { it is AddImageItem })

        val grid = screen.requireViewById<RecyclerView>(R.id.img_grid)
        settle { grid.childCount == 4 }
        // Removing the first picture drops the count to "3/4" and puts an AddImageItem back at the
        // end of the data.
        grid.getChildAt(0).requireViewById<View>(R.id.item_feed_back_img_remove).performClick()
        assertEquals("3/4", count())
        assertTrue(form.mViewImgAdapter.data.last() is AddImageItem)

        // a pick that came back without a picture
        form.onActivityResult(1, Activity.RESULT_CANCELED, null)
        assertEquals("Could not read the selected picture", ShadowToast.getTextOfLatestToast())
        // The failed pick leaves the count at "3/4", so nothing was added.
        assertEquals("3/4", count())
    }

    @Test
    fun replyFromAThreadJoinsIt() {
        val app = RuntimeEnvironment.getApplication()
        // Each call builds a fresh detail activity for feed_id 1. The second one shows only what
        // its own load returns.
        val openThread = {
            Robolectric.buildActivity(FeedBackDetailActivity::class.java, Intent(app, FeedBackDetailActivity::class.java).putExtra("feed_id", 1)).setup().get()
        }
        val thread = openThread()
        assertTrue(settle { "Thanks, this is fixed in the next version." in texts(thread.window.decorView) })
        thread.requireViewById<View>(R.id.feed_reply_submit).performClick()
        val replyIntent = shadowOf(thread).nextStartedActivity
        // The reply intent carries reply=true and the thread's feed_id of 1. The form opened with
        // it hides the type grid and is titled "Reply".
        assertEquals(true, replyIntent.getBooleanExtra("reply", false))
        assertEquals(1, replyIntent.getIntExtra("feed_id", 0))

        val screen = open(replyIntent)
        // a reply keeps the thread's type: no type to choose
        assertEquals(View.GONE, screen.requireViewById<View>(R.id.type_grid_group).visibility)
        assertEquals("Reply", screen.requireViewById<Toolbar>(R.id.toolbar).title)
        screen.requireViewById<EditText>(R.id.feed_back_edit_input).setText("It still happens on the last chapter.")
        screen.requireViewById<View>(R.id.feed_back_submit).performClick()
        assertTrue(settle { screen.isFinishing })
        assertEquals("Reply sent", ShadowToast.getTextOfLatestToast())

        val again = openThread()
        assertTrue(settle { "It still happens on the last chapter." in texts(again.window.decorView) })
    }
}
