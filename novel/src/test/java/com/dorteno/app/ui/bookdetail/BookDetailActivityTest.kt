package com.dorteno.app.ui.bookdetail

import android.content.Intent
import android.widget.RadioButton
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.dorteno.app.NovelTests
import com.dorteno.app.NovelTests.settle
import com.dorteno.app.NovelTests.texts
import com.dorteno.app.ui.bookdetail.DetailTests.scrollTo
import com.dorteno.app.ui.bookdetail.DetailTests.shown
import com.dorteno.app.ui.bookdetail.DetailTests.tap
import com.dorteno.app.ui.bookdetail.topfans.TopFansActivity
import com.dorteno.app.ui.share.ShareDialogFragment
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
import org.robolectric.shadows.ShadowToast
import standin.NovelServer
import start.AppRunner

/** The detail page of a book as a signed-in reader opens it, against the stand-in. */
@RunWith(AppRunner::class)
class BookDetailActivityTest {
    companion object {
        private lateinit var server: NovelServer

        @JvmStatic @BeforeClass
        fun startServer() { server = NovelTests.startServer() }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    private fun open(bookId: String): BookDetailActivity {
        AppComponents.createWalletRepository().emailLogin("reader@example.com", "secret123").blockingGet()
        val activity = Robolectric.buildActivity(
            BookDetailActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), BookDetailActivity::class.java).putExtra("book_id", bookId).putExtra("source_page", "store")
        ).setup().get()
        assertTrue(settle { "The Lantern Road" in texts(activity.window.decorView) })
        return activity
    }

    private fun fragment(activity: BookDetailActivity) = activity.supportFragmentManager.fragments.filterIsInstance<BookDetailFragment>().single()

    @Test
    fun theDetailShowsTheBookAndItsRowsAndMenuAct() {
        val activity = open("1")
        val list = activity.requireViewById<RecyclerView>(R.id.book_detail_list)
        // info, latest chapter, top fans, recommendations, score and comments, further down the list
        for (text in listOf("A lamp-keeper's apprentice follows the last lantern road north.", "The Keeper's Price", "Top fans", "Hot", "9.0", "Waiting for the keeper's story!")) {
            assertTrue(text, settle { scrollTo(list, text) != null })
        }

        tap(scrollTo(list, "Top fans")!!)
        val fans = shadowOf(activity).nextStartedActivity
        assertEquals(TopFansActivity::class.java.name, fans.component!!.className)
        assertEquals("1", fans.getStringExtra("book_id"))

        val toolbar = activity.requireViewById<Toolbar>(R.id.toolbar)
        toolbar.menu.performIdentifierAction(R.id.book_detail_share, 0)
        assertTrue(settle { shown(fragment(activity).childFragmentManager).any { it is ShareDialogFragment } })

        toolbar.menu.performIdentifierAction(R.id.action_report, 0)
        var report: BookReportDialog? = null
        assertTrue(settle { shown(fragment(activity).childFragmentManager).filterIsInstance<BookReportDialog>().firstOrNull().also { report = it } != null })
        report!!.mBinding.root.requireViewById<RadioButton>(R.id.book_report_type2).isChecked = true
        report!!.mBinding.reportButton.performClick()
        assertTrue(settle { server.received("v1/report.book").any { it["book_id"] == "1" } })
    }

    @Test
    fun theCommentEntrancePostsACommentAndRefusesARuleBreakingOne() {
        val activity = open("1")
        val list = activity.requireViewById<RecyclerView>(R.id.book_detail_list)
        assertTrue(settle { scrollTo(list, "Write a comment") != null })
        tap(scrollTo(list, "Write a comment")!!)
        var dialog: CommentDialogFragment? = null
        assertTrue(settle { shown(fragment(activity).childFragmentManager).filterIsInstance<CommentDialogFragment>().firstOrNull().also { dialog = it } != null })
        val view = dialog!!.requireView()
        val input = view.requireViewById<android.widget.EditText>(R.id.comment_edit_input)
        val submit = view.requireViewById<android.view.View>(R.id.comment_edit_submit)

        input.setText("12345678")
        submit.performClick()
        assertTrue(settle { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.message_comment_error_rule) })

        input.setText("The lantern chapters glow.")
        submit.performClick()
        assertTrue(settle { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.detail_comment_success) })
        assertTrue(settle { !dialog!!.isAdded })
    }

    @Test
    fun addToLibraryPutsTheBookOnTheReadersShelf() {
        AppComponents.createWalletRepository().emailLogin("reader@example.com", "secret123").blockingGet()
        val intent = Intent(RuntimeEnvironment.getApplication(), BookDetailActivity::class.java).putExtra("book_id", "2").putExtra("source_page", "store")
        val activity = Robolectric.buildActivity(BookDetailActivity::class.java, intent).setup().get()
        assertTrue(settle { "Letters to Harbor Street" in texts(activity.window.decorView) })
        val shelf = AppComponents.createShelfRepository()
        assertEquals(false, shelf.getFavoriteBookShelf(2).blockingFirst())
        activity.requireViewById<android.view.View>(R.id.cl_add_library).performClick()
        assertTrue(settle { shelf.getFavoriteBookShelf(2).blockingFirst() && fragment(activity).isFirstLoad })
    }
}
