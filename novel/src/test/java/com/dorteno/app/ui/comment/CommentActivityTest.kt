/*
 * Opens CommentActivity for book 1 after an email sign-in and drives its list against a
 * NovelServer shared by all tests in the class. One test taps a comment's like count and waits for
 * the row to show the new count. The other opens the same comment's more popup twice: first to
 * report it through CommentReportDialog, then to block its writer through a NormalDialog
 * confirmation. Dialogs are found among the activity's own fragments with DetailTests.shown, and
 * the popup through DetailTests.popup.
 */
package com.dorteno.app.ui.comment

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dorteno.app.NovelTests
import com.dorteno.app.NovelTests.settle
import com.dorteno.app.NovelTests.texts
import com.dorteno.app.ui.bookdetail.DetailTests.popup
import com.dorteno.app.ui.bookdetail.DetailTests.shown
import com.dorteno.app.ui.bookdetail.DetailTests.tap
import com.dorteno.app.ui.bookdetail.DetailTests.tapMoreOf
import com.dorteno.app.ui.bookdetail.DetailTests.textView
import com.dorteno.app.ui.comment.dialog.CommentReportDialog
import com.dorteno.app.ui.dialog.NormalDialog
import android.widget.RadioButton
import org.robolectric.shadows.ShadowToast
import dmw.comicworld.app.R
import group.deny.goodbook.injection.AppComponents
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import standin.NovelServer
import start.AppRunner

/** All comments of a book, as the detail page's "more comments" opens them, against the stand-in. */
@RunWith(AppRunner::class)
class CommentActivityTest {
    companion object {
        private lateinit var server: NovelServer

        @JvmStatic @BeforeClass
        fun startServer() { server = NovelTests.startServer() }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    @Test
    fun theCommentsShowAndALikeCounts() {
        AppComponents.createWalletRepository().emailLogin("reader@example.com", "secret123").blockingGet()
        val activity = Robolectric.buildActivity(
            CommentActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), CommentActivity::class.java).putExtra("book_id", "1")
        ).setup().get()
        val page = activity.window.decorView
        val list = activity.requireViewById<RecyclerView>(R.id.comment_list_rv)
        assertTrue(settle { listOf("The glass road chapter is beautiful.", "Waiting for the keeper's story!").all { it in texts(page) } })

        // Night Owl's comment has one like; the reader likes it
        fun row() = (0 until list.childCount).map { list.getChildAt(it) }.first { "Waiting for the keeper's story!" in texts(it) }
        row().requireViewById<View>(R.id.comment_item_like_num).performClick()
        assertTrue(settle { "2" in texts(row()) })
    }

    @Test
    fun aCommentsMorePopupReportsItAndBlocksItsWriter() {
        AppComponents.createWalletRepository().emailLogin("patron@example.com", "secret456").blockingGet()
        val activity = Robolectric.buildActivity(
            CommentActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), CommentActivity::class.java).putExtra("book_id", "1")
        ).setup().get()
        val page = activity.window.decorView
        val list = activity.requireViewById<RecyclerView>(R.id.comment_list_rv)
        val nightOwl = "Waiting for the keeper's story!"
        assertTrue(settle { nightOwl in texts(page) })

        tapMoreOf(list, nightOwl)
        assertTrue(settle { popup(activity) != null })
        tap(textView(popup(activity)!!, activity.getString(R.string.report_upper))!!)
        var report: CommentReportDialog? = null
        // Here the dialogs hang directly off the activity's fragment manager, not off a fragment's
        // children.
        assertTrue(settle { shown(activity.supportFragmentManager).filterIsInstance<CommentReportDialog>().firstOrNull().also { report = it } != null })
        report!!.mBinding.rootView.requireViewById<RadioButton>(R.id.comment_report_type1).performClick()
        report!!.mBinding.btnReport.performClick()
        assertTrue(settle { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.report_issue_success) })
        // The report reaches the server as comment 2 of book 1.
        assertTrue(server.received("v1/report.comment").any { it["comment_id"] == "2" && it["book_id"] == "1" })

        // A fresh popup is opened for the block.
        tapMoreOf(list, nightOwl)
        assertTrue(settle { popup(activity) != null })
        tap(textView(popup(activity)!!, activity.getString(R.string.block))!!)
        var confirm: NormalDialog? = null
        assertTrue(settle { shown(activity.supportFragmentManager).filterIsInstance<NormalDialog>().firstOrNull().also { confirm = it } != null })
        NovelTests.tapText(confirm!!.requireView(), activity.getString(R.string.confirm_cap))
        // the list comes again without the blocked writer's comments
        assertTrue(settle { nightOwl !in texts(page) && "The glass road chapter is beautiful." in texts(page) })
        // Confirming the block leaves no popup over the page.
        assertTrue(popup(activity) == null)
    }
}
