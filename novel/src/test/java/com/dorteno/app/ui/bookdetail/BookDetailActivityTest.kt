/*
 * Drives BookDetailActivity end to end against a NovelServer that startServer starts once before
 * any test and stopServer stops once after all of them, so every test talks to the same server.
 * Most tests sign in by email through the wallet repository, open the page for a book id with
 * source_page "store", find rows by scrolling the RecyclerView with the DetailTests helpers, and
 * tap them. Each then checks the UI (toasts, shown dialogs, started activities) and what the
 * server recorded or now answers. Dialogs are looked up among the BookDetailFragment's child
 * fragments, so the activity must hold exactly one such fragment.
 */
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
import com.dorteno.app.ui.bookdetail.DetailTests.popup
import com.dorteno.app.ui.bookdetail.DetailTests.tap
import com.dorteno.app.ui.bookdetail.DetailTests.tapMoreOf
import com.dorteno.app.ui.bookdetail.DetailTests.textView
import com.dorteno.app.ui.comment.dialog.CommentReportDialog
import com.dorteno.app.ui.dialog.NormalDialog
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
        /**
         * Text of another reader's comment on book 1, used to find that comment's row and its more
         * button; the block test expects it to vanish.
         */
        private const val NIGHT_OWL = "Waiting for the keeper's story!"

        /**
         * JvmStatic turns this companion function into a static method, which JUnit 4 needs to run
         * it once before the class's tests.
         */
        @JvmStatic @BeforeClass
        fun startServer() { server = NovelTests.startServer() }

        /**
         * Static for the same reason; it stops the shared server after the last test.
         */
        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    /**
     * Blocks on the email login so the activity starts as that user, then builds and fully sets up
     * the activity for bookId. It waits for the title "The Lantern Road", so it only suits book 1;
     * the tests for books 2 and 3 build their activity themselves.
     */
    private fun open(bookId: String, email: String = "reader@example.com", password: String = "secret123"): BookDetailActivity {
        AppComponents.createWalletRepository().emailLogin(email, password).blockingGet()
        val activity = Robolectric.buildActivity(
            BookDetailActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), BookDetailActivity::class.java).putExtra("book_id", bookId).putExtra("source_page", "store")
        ).setup().get()
        // Fails here if the title never shows, so later steps never run against a page that has
        // not loaded.
        assertTrue(settle { "The Lantern Road" in texts(activity.window.decorView) })
        return activity
    }

    /**
     * single() throws unless exactly one BookDetailFragment is attached, which keeps the dialog
     * lookups that use it unambiguous.
     */
    private fun fragment(activity: BookDetailActivity) = activity.supportFragmentManager.fragments.filterIsInstance<BookDetailFragment>().single()

    /** The comment dialog, opened from the page's "Write a comment" row. */
    private fun commentDialog(activity: BookDetailActivity): CommentDialogFragment {
        val list = activity.requireViewById<RecyclerView>(R.id.book_detail_list)
        // The row may be off screen or not loaded yet, so this waits until scrolling finds it
        // before the tap.
        assertTrue(settle { scrollTo(list, "Write a comment") != null })
        tap(scrollTo(list, "Write a comment")!!)
        var dialog: CommentDialogFragment? = null
        // The also block stores the found dialog while the condition tests it, so it can be
        // returned once the wait succeeds.
        assertTrue(settle { shown(fragment(activity).childFragmentManager).filterIsInstance<CommentDialogFragment>().firstOrNull().also { dialog = it } != null })
        return dialog!!
    }

    @Test
    fun theDetailShowsTheBookAndItsRowsAndMenuAct() {
        val activity = open("1")
        val list = activity.requireViewById<RecyclerView>(R.id.book_detail_list)
        // info, latest chapter, top fans, recommendations, score and comments, further down the list
        for (text in listOf("A lamp-keeper's apprentice follows the last lantern road north.", "The Keeper's Price", "Top fans", "Hot", "9.0", "Waiting for the keeper's story!")) {
            // Passing text as the assertion message names the row that failed to appear.
            assertTrue(text, settle { scrollTo(list, text) != null })
        }

        tap(scrollTo(list, "Top fans")!!)
        // Top fans must start TopFansActivity with the same book id; nextStartedActivity gives the
        // latest intent Robolectric recorded.
        val fans = shadowOf(activity).nextStartedActivity
        assertEquals(TopFansActivity::class.java.name, fans.component!!.className)
        assertEquals("1", fans.getStringExtra("book_id"))

        val toolbar = activity.requireViewById<Toolbar>(R.id.toolbar)
        // performIdentifierAction runs the menu item as if it were chosen, and share should then
        // show a ShareDialogFragment among the fragment's children.
        toolbar.menu.performIdentifierAction(R.id.book_detail_share, 0)
        assertTrue(settle { shown(fragment(activity).childFragmentManager).any { it is ShareDialogFragment } })

        toolbar.menu.performIdentifierAction(R.id.action_report, 0)
        var report: BookReportDialog? = null
        assertTrue(settle { shown(fragment(activity).childFragmentManager).filterIsInstance<BookReportDialog>().firstOrNull().also { report = it } != null })
        // Checking the second type enables the report button, and the click sends the report.
        report!!.mBinding.root.requireViewById<RadioButton>(R.id.book_report_type2).isChecked = true
        report!!.mBinding.reportButton.performClick()
        // received lists the parameter maps the server got at that path; any one for book 1 is
        // enough.
        assertTrue(settle { server.received("v1/report.book").any { it["book_id"] == "1" } })
    }

    @Test
    fun theCommentEntrancePostsACommentAndRefusesARuleBreakingOne() {
        val activity = open("1")
        val list = activity.requireViewById<RecyclerView>(R.id.book_detail_list)
        val dialog = commentDialog(activity)
        val view = dialog.requireView()
        val input = view.requireViewById<android.widget.EditText>(R.id.comment_edit_input)
        val submit = view.requireViewById<android.view.View>(R.id.comment_edit_submit)
        // a first comment on the book goes with the reader's stars: without them the submit button stays off
        input.setText("The lantern chapters glow.")
        // Text alone leaves submit disabled; the rating bar set to 4 stars enables it.
        assertTrue(!submit.isEnabled)
        view.requireViewById<ScoreView>(R.id.score_view).binding.ratingBar.rating = 4f
        assertTrue(submit.isEnabled)

        // An eight-digit text is refused with the rule-error toast, and the same dialog is used
        // again below.
        input.setText("12345678")
        submit.performClick()
        assertTrue(settle { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.message_comment_error_rule) })

        // The send button takes no second tap within 400 ms; a person fixes the text in longer.
        val refused = System.currentTimeMillis()
        // The wait here only lets more than 400 ms pass, and its result is not asserted.
        settle { System.currentTimeMillis() - refused > 400 }
        input.setText("The lantern chapters glow.")
        submit.performClick()
        assertTrue(settle { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.detail_comment_success) })
        // A successful post closes the dialog, so isAdded turns false.
        assertTrue(settle { !dialog.isAdded })
        // the page loads its comments again: the posted one shows
        assertTrue(settle { scrollTo(list, "The lantern chapters glow.") != null })
        // the stand-in has the reader's stars and the comment, not the refused text
        val reader = NovelTests.ask(server, "v1/user.info", email = "reader@example.com", password = "secret123")
        // The server stored this user's stars: the first entry in the scored list is book 1.
        assertEquals(1, reader.getJSONArray("scored").getInt(0))
        val comments = NovelTests.ask(server, "v1/comment.list", mapOf("book_id" to "1")).toString()
        assertTrue("The lantern chapters glow." in comments && "12345678" !in comments)
    }

    @Test
    fun aRefusedScoreLeavesTheCommentDialogReadyToSendAgain() {
        val activity = open("1", "patron@example.com", "secret456")
        val dialog = commentDialog(activity)
        val view = dialog.requireView()
        val input = view.requireViewById<android.widget.EditText>(R.id.comment_edit_input)
        val submit = view.requireViewById<android.view.View>(R.id.comment_edit_submit)
        input.setText("The lantern road is lovely.")
        view.requireViewById<ScoreView>(R.id.score_view).binding.ratingBar.rating = 5f
        // the sign-in has run out: the stand-in refuses the stars, so the comment is not posted
        AppComponents.store.networkStore.setToken("expired-token")
        submit.performClick()
        // the reader may send it again (or close the dialog) instead of facing a dead button and field
        assertTrue(settle { submit.isEnabled && input.isEnabled })
        // The dialog stays open, where a successful post would close it.
        assertTrue(dialog.isAdded)
    }

    @Test
    fun aCommentsMorePopupReportsIt() {
        val activity = open("1")
        val list = activity.requireViewById<RecyclerView>(R.id.book_detail_list)
        assertTrue(settle { scrollTo(list, NIGHT_OWL) != null })
        tapMoreOf(list, NIGHT_OWL)
        // another reader's comment: its writer may be blocked, the comment reported
        assertTrue(settle { popup(activity)?.let { texts(it) } == listOf(activity.getString(R.string.block), activity.getString(R.string.report_upper)) })
        tap(textView(popup(activity)!!, activity.getString(R.string.report_upper))!!)
        var report: CommentReportDialog? = null
        assertTrue(settle { shown(fragment(activity).childFragmentManager).filterIsInstance<CommentReportDialog>().firstOrNull().also { report = it } != null })
        // Choosing Report closes the popup before the dialog shows.
        assertTrue(popup(activity) == null)
        report!!.mBinding.rootView.requireViewById<RadioButton>(R.id.comment_report_type2).performClick()
        report!!.mBinding.btnReport.performClick()
        assertTrue(settle { ShadowToast.getTextOfLatestToast() == "thanks, we will look at this comment" })
        // The server got a report on comment 2 of book 1, which is the Night Owl comment.
        assertTrue(server.received("v1/report.comment").any { it["comment_id"] == "2" && it["book_id"] == "1" })
    }

    @Test
    fun blockingACommentsWriterHidesTheirComments() {
        val activity = open("1", "patron@example.com", "secret456")
        val list = activity.requireViewById<RecyclerView>(R.id.book_detail_list)
        assertTrue(settle { scrollTo(list, NIGHT_OWL) != null })
        tapMoreOf(list, NIGHT_OWL)
        assertTrue(settle { popup(activity) != null })
        tap(textView(popup(activity)!!, activity.getString(R.string.block))!!)
        var confirm: NormalDialog? = null
        assertTrue(settle { shown(fragment(activity).childFragmentManager).filterIsInstance<NormalDialog>().firstOrNull().also { confirm = it } != null })
        // tapText presses the confirm button inside the NormalDialog.
        NovelTests.tapText(confirm!!.requireView(), activity.getString(R.string.confirm_cap))
        assertTrue(settle { ShadowToast.getTextOfLatestToast() == "user blocked" })
        // The Night Owl comment is gone while another comment still shows, so the list reloaded
        // rather than emptied.
        assertTrue(settle { scrollTo(list, NIGHT_OWL) == null && scrollTo(list, "The glass road chapter is beautiful.") != null })
        val patron = NovelTests.ask(server, "v1/user.info", email = "patron@example.com", password = "secret456")
        // The server records the block: the first blocked user id is 1002.
        assertEquals(1002, patron.getJSONArray("blocked").getInt(0))
    }

    @Test
    fun aGuestsSendGiftSignsInAndThePageLoadsForTheReader() {
        // book 3 on the reader's shelf; a guest (the device-id login) opens its page
        AppComponents.createWalletRepository().emailLogin("reader@example.com", "secret123").blockingGet()
        // The defer wraps the shelf call in a Completable that runs on the io scheduler, and
        // blockingAwait holds the test until it ends.
        io.reactivex.Completable.defer { AppComponents.createShelfRepository().addToDefaultLibrary(3) }.subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingAwait()
        // A device-id login with the current time replaces the reader's session with a guest one;
        // isVisitor confirms the switch.
        AppComponents.createWalletRepository().loginWithUUID(System.currentTimeMillis(), 0, "").blockingGet()
        assertTrue(settle { AppComponents.isVisitor() })
        val intent = Intent(RuntimeEnvironment.getApplication(), BookDetailActivity::class.java).putExtra("book_id", "3").putExtra("source_page", "store")
        val activity = Robolectric.buildActivity(BookDetailActivity::class.java, intent).setup().get()
        assertTrue(settle { "The Clockmaker's Alibi" in texts(activity.window.decorView) })
        // isFirstLoad is false for the guest here, and the end of the test expects it true for the
        // reader.
        assertTrue(!fragment(activity).isFirstLoad)
        // Send gift opens the login screen; the reader signs in there with email and password, and it returns
        activity.requireViewById<android.view.View>(R.id.send_gift).performClick()
        // Send gift starts the login screen for a result; that intent is opened here as a real
        // LoginActivity.
        val started = shadowOf(activity).nextStartedActivityForResult
        val login = NovelTests.open<com.dorteno.app.ui.login.LoginActivity>(started.intent)
        // The email option brings up the email and password fields, so the wait covers their
        // appearing.
        login.requireViewById<android.view.View>(R.id.login_email).performClick()
        assertTrue(settle { login.findViewById<android.view.View>(R.id.edit_email) != null })
        login.requireViewById<android.widget.EditText>(R.id.edit_email).setText("reader@example.com")
        login.requireViewById<android.widget.EditText>(R.id.edit_pwd).setText("secret123")
        login.requireViewById<android.view.View>(R.id.btn_login).performClick()
        assertTrue(settle { login.isFinishing })
        // Robolectric does not deliver the result itself, so the login's result code goes back to
        // the detail activity for the same intent.
        shadowOf(activity).receiveResult(started.intent, shadowOf(login).resultCode, null)
        // the page loads again for the reader: the book is in the library
        assertTrue(settle { fragment(activity).isFirstLoad })
    }

    @Test
    fun addToLibraryPutsTheBookOnTheReadersShelf() {
        AppComponents.createWalletRepository().emailLogin("reader@example.com", "secret123").blockingGet()
        val intent = Intent(RuntimeEnvironment.getApplication(), BookDetailActivity::class.java).putExtra("book_id", "2").putExtra("source_page", "store")
        val activity = Robolectric.buildActivity(BookDetailActivity::class.java, intent).setup().get()
        assertTrue(settle { "Letters to Harbor Street" in texts(activity.window.decorView) })
        val shelf = AppComponents.createShelfRepository()
        // Book 2 is not on the favorite shelf before the tap; afterwards the shelf reports true
        // and the fragment's isFirstLoad is set.
        assertEquals(false, shelf.getFavoriteBookShelf(2).blockingFirst())
        activity.requireViewById<android.view.View>(R.id.cl_add_library).performClick()
        assertTrue(settle { shelf.getFavoriteBookShelf(2).blockingFirst() && fragment(activity).isFirstLoad })
    }
}
