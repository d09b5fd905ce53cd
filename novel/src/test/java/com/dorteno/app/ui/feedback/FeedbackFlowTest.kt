/*
 * Walks the help centre's feedback screens against the shared NovelServer, signing in before each
 * test. Every test begins with openList. From there, one test submits feedback with a picked PNG
 * and previews it, one swaps accounts and checks that a reload empties the list, and one opens an
 * answered thread. Screens are chained by reading each shadow's next started intent and building
 * the target activity from it. Results go back through receiveResult, so the tests follow the
 * app's own intents instead of starting screens directly.
 */
package com.dorteno.app.ui.feedback

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.dorteno.app.NovelTests
import com.dorteno.app.NovelTests.settle
import com.dorteno.app.NovelTests.texts
import com.dorteno.app.ui.feedback.detail.FeedBackDetailActivity
import com.dorteno.app.ui.feedback.preview.PreviewActivity
import com.dorteno.app.ui.feedback.submit.SubmitFeedBackActivity
import com.dorteno.app.ui.feedback.user.UserFeedBackActivity
import com.dorteno.app.ui.feedback.user.UserFeedBackFragment
import com.dorteno.app.ui.help.FeedBackActivity
import com.dorteno.app.ui.payment.PayTests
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

/** The reader's feedback: the list, a new feedback with a picture, its preview, and a thread with the service's answer. */
@RunWith(AppRunner::class)
class FeedbackFlowTest {
    companion object {
        private lateinit var server: NovelServer

        @JvmStatic @BeforeClass
        fun startServer() { server = NovelTests.startServer() }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    @Before
    fun signIn() {
        // Runs before every test, so each one starts as the same reader. The empty-list test later
        // signs in as another account partway through.
        AppComponents.createWalletRepository().emailLogin("reader@example.com", "secret123").blockingGet()
    }

    /** The list as the help centre's "My feedback" opens it. */
    private fun openList(): UserFeedBackActivity {
        val help = Robolectric.buildActivity(FeedBackActivity::class.java).setup().get()
        help.requireViewById<View>(R.id.feedback_action_mine).performClick()
        val intent = shadowOf(help).nextStartedActivity
        // The component class is checked before building, so a tap that routed anywhere else fails
        // here. The started intent is then reused unchanged, extras included.
        assertEquals(UserFeedBackActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(UserFeedBackActivity::class.java, intent).setup().get()
    }

    /**
     * Looks only at attached children, so the wanted row must already be laid out. first throws
     * NoSuchElementException when no row contains the text.
     */
    private fun rowWith(list: RecyclerView, text: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { text in texts(it) }

    @Test
    fun feedbackWithAPictureIsSentListedAndPreviewed() {
        val list = openList()
        list.requireViewById<View>(R.id.feed_header_text).performClick()
        // The header starts the form for a result. The same intent is kept so it can be handed
        // back to receiveResult on the list later.
        val submitIntent = shadowOf(list).nextStartedActivityForResult.intent
        assertEquals(SubmitFeedBackActivity::class.java.name, submitIntent.component!!.className)
        val submit = Robolectric.buildActivity(SubmitFeedBackActivity::class.java, submitIntent).setup().get()

        // nothing written: the screen asks for a description and sends nothing
        submit.requireViewById<View>(R.id.feed_back_submit).performClick()
        assertEquals("Please describe your problem", ShadowToast.getTextOfLatestToast())

        submit.requireViewById<EditText>(R.id.feed_back_edit_input).setText("The cover of the second book does not load.")
        // Writes a 40 by 30 red bitmap as a PNG into the cache dir. This gives a real file whose
        // Uri the pick result can carry.
        val picture = File(submit.cacheDir, "shot.png").apply {
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // the add tile opens the picture picker; the picked picture joins the grid
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE")
        val grid = submit.requireViewById<RecyclerView>(R.id.img_grid)
        settle { grid.childCount == 1 }
        // With no picture yet, the grid's single child is the add tile. Clicking it starts an
        // ACTION_PICK for a result.
        grid.getChildAt(0).performClick()
        val pick = shadowOf(submit).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        // The pick result carries the file Uri as its data. The counter then reads "1/4": one
        // picture out of a limit of four.
        shadowOf(submit).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        assertEquals("1/4", submit.requireViewById<TextView>(R.id.img_grid_count).text.toString())

        submit.requireViewById<View>(R.id.feed_back_submit).performClick()
        assertTrue(settle { submit.isFinishing })
        assertEquals("Feedback sent. Thank you!", ShadowToast.getTextOfLatestToast())
        // The form finishes itself with RESULT_OK, which is the result the list's reload below
        // responds to.
        assertEquals(Activity.RESULT_OK, shadowOf(submit).resultCode)

        // the list reloads on the result and shows it with its picture, which opens the preview
        shadowOf(list).receiveResult(submitIntent, Activity.RESULT_OK, null)
        val rows = list.requireViewById<RecyclerView>(R.id.user_feed_list)
        assertTrue(settle { "The cover of the second book does not load." in texts(rows) })
        rowWith(rows, "The cover of the second book does not load.").requireViewById<View>(R.id.user_feed_img_one).performClick()
        val preview = shadowOf(list).nextStartedActivity
        val urls = preview.getStringArrayExtra("urls")!!
        assertEquals(1, urls.size)
        // The preview url has to start with the server's url, so it is the uploaded picture as the
        // server lists it, not the local file path.
        assertTrue(urls[0], urls[0].startsWith(server.url()))
        // The ViewPager2 is the first child of PreviewActivity's content view, with one page per
        // url; one url gives one page.
        val pager = Robolectric.buildActivity(PreviewActivity::class.java, preview).setup().get()
            .requireViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewPager2
        assertEquals(1, pager.adapter!!.itemCount)
    }

    @Test
    fun aReloadThatFindsNoFeedbackEmptiesTheList() {
        val list = openList()
        val rows = list.requireViewById<RecyclerView>(R.id.user_feed_list)
        // "( New reply )" shows that the first reader's list has loaded before the account
        // changes.
        assertTrue(settle { "( New reply )" in texts(rows) })
        // another account, with no feedback, takes over; the list reloads as a sent feedback's return asks
        val reader = AppComponents.getUserId()
        AppComponents.createWalletRepository().emailLogin(PayTests.PATRON, "secret456").blockingGet()
        assertTrue(settle { AppComponents.getUserId() != reader })
        list.requireViewById<View>(R.id.feed_header_text).performClick()
        // Opening the form and returning RESULT_OK straight away triggers the same reload a sent
        // feedback would, without sending anything.
        shadowOf(list).receiveResult(shadowOf(list).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        val refresh = list.requireViewById<SwipeRefreshLayout>(R.id.user_feed_refresh)
        val feeds = list.supportFragmentManager.fragments.filterIsInstance<UserFeedBackFragment>().single().adapter
        // Both conditions must hold at once. A refresh that is still running, or old rows left
        // over after it finishes, fails the check.
        assertTrue(settle { !refresh.isRefreshing && feeds.data.isEmpty() })
    }

    @Test
    fun answeredFeedbackOpensItsThread() {
        val list = openList()
        val rows = list.requireViewById<RecyclerView>(R.id.user_feed_list)
        assertTrue(settle { "( New reply )" in texts(rows) })
        // The row itself is clicked, not one of its images, so it starts FeedBackDetailActivity
        // rather than the preview.
        rowWith(rows, "The reader jumps back a page after I change the font size.").performClick()
        val thread = shadowOf(list).nextStartedActivity
        assertEquals(FeedBackDetailActivity::class.java.name, thread.component!!.className)
        val detail = Robolectric.buildActivity(FeedBackDetailActivity::class.java, thread).setup().get()
        // The feedback text, the "Support" nick and the answer must all be on screen together.
        assertTrue(settle {
            texts(detail.window.decorView).containsAll(
                listOf("The reader jumps back a page after I change the font size.", "Support", "Thanks, this is fixed in the next version.")
            )
        })
    }
}
