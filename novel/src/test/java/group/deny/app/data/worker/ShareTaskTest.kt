/*
 * Signs a reader in and opens BookDetailActivity for book 1 from the store. It fires the toolbar's
 * share action and waits for the share dialog in the detail fragment's child manager. It then
 * expects "FinishBenefitsWorker" to succeed, the server to list 17 as done for the account, and
 * the rewards page's "Share a book" row to offer Claim.
 */
package group.deny.app.data.worker

import android.content.Intent
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.work.WorkInfo.State
import com.dorteno.app.NovelTests
import com.dorteno.app.NovelTests.ran
import com.dorteno.app.NovelTests.settle
import com.dorteno.app.NovelTests.texts
import com.dorteno.app.NovelTests.viewWithText
import com.dorteno.app.ui.bookdetail.BookDetailActivity
import com.dorteno.app.ui.bookdetail.BookDetailFragment
import com.facebook.appevents.m_2
import com.dorteno.app.ui.rewards.RewardsActivity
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
import standin.NovelServer
import start.AppRunner

/** A book shared from its detail page finishes the daily share task: its reward waits on the rewards page. */
@RunWith(AppRunner::class)
class ShareTaskTest {
    companion object {
        private lateinit var server: NovelServer

        @JvmStatic @BeforeClass
        fun startServer() { server = NovelTests.startServer() }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    @Test
    fun sharingABookFinishesTheShareTask() {
        NovelTests.testWorkManager()
        // Unlike the other tests, the sign-in blocks on the test thread itself.
        AppComponents.createWalletRepository().emailLogin("reader@example.com", "secret123").blockingGet()
        val app = RuntimeEnvironment.getApplication()
        val detail = Robolectric.buildActivity(BookDetailActivity::class.java,
            Intent(app, BookDetailActivity::class.java).putExtra("book_id", "1").putExtra("source_page", "store")).setup().get()
        assertTrue(settle { "The Lantern Road" in texts(detail.window.decorView) })
        // performIdentifierAction runs the share item as if it were tapped, with no flags.
        detail.requireViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.book_detail_share, 0)
        // single() fails the test unless exactly one BookDetailFragment is attached.
        val fragment = detail.supportFragmentManager.fragments.filterIsInstance<BookDetailFragment>().single()
        assertTrue(settle { fragment.childFragmentManager.findFragmentByTag("ShareDialogFragment") != null })
        assertEquals(State.SUCCEEDED, ran("FinishBenefitsWorker")?.state)
        // The account's benefits_done must hold exactly the one entry 17.
        assertEquals(listOf(17), server.account("reader@example.com")!!["benefits_done"])
        val rewards = Robolectric.buildActivity(RewardsActivity::class.java, m_2.f(app)).setup().get()
        // A lambda, so the view tree is searched anew on each call. It finds the view showing
        // "Share a book", then the button text in that row's parent, and yields null until the row
        // exists.
        val button = { viewWithText(rewards.window.decorView, "Share a book")?.let { (it.parent as android.view.View).findViewById<TextView>(R.id.mission_daily_button_text) } }
        assertTrue(settle { button()?.text?.toString() == "Claim" })
    }
}
