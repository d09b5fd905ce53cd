/*
 * Opens ReaderActivity from a link carrying auto_add_library=true and presses back, which raises
 * an AddToLibraryDialog in the reader fragment instead of finishing. The right button enqueues
 * AddToBookshelfWorker and the book reaches the library tab's shelf. The left button closes the
 * reader and enqueues nothing. The two tests use different books because the device shelf persists
 * across tests.
 */
package com.dorteno.app.ui.reader

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.work.WorkInfo.State
import com.dorteno.app.NovelTests
import com.dorteno.app.NovelTests.ran
import com.dorteno.app.NovelTests.settle
import com.dorteno.app.NovelTests.workInfo
import com.dorteno.app.ui.library.LibraryFragment
import com.dorteno.app.ui.settings.CommonTwoDialog
import dmw.comicworld.app.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import standin.NovelServer
import start.AppRunner

/** A reader opened by a link that asks for the book on the shelf: leaving it offers to add the book. */
@RunWith(AppRunner::class)
class AddToShelfOnLeaveTest {
    companion object {
        private lateinit var server: NovelServer

        /**
         * The server is shared by both tests in the class.
         */
        @JvmStatic @BeforeClass fun start() { server = NovelTests.startServer() }
        @JvmStatic @AfterClass fun stop() = server.stop()
    }

    /** The reader on [bookId] as an app link opens it (auto_add_library), once its page shows; back pressed: the prompt. */
    private fun leaveLinkedReader(bookId: Int): Pair<ReaderActivity, CommonTwoDialog> {
        // auto_add_library=true is what makes leaving the reader ask before closing.
        val link = Uri.parse("dorteno://novels.example/novel/read/$bookId?auto_add_library=true&source_page=ddl_onelink")
        val intent = Intent(RuntimeEnvironment.getApplication(), ReaderActivity::class.java).setData(link)
        val activity = Robolectric.buildActivity(ReaderActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentByTag("ReaderFragment") as ReaderFragment
        // Back is pressed only after the reader is ready and its add-to-library button is visible,
        // so the prompt has its state to act on.
        assertTrue(settle { fragment.ready && fragment.binding.readerAddToLibrary.visibility == View.VISIBLE })
        activity.onBackPressed()
        // The dialog lives in the reader fragment's child manager, and it is looked up again on
        // each call.
        val dialog = { fragment.childFragmentManager.findFragmentByTag("AddToLibraryDialog") as CommonTwoDialog? }
        assertTrue(settle { dialog()?.view != null })
        // Back was intercepted: the activity stays open while the prompt is showing.
        assertTrue(!activity.isFinishing)
        return activity to dialog()!!
    }

    /** The books of the library tab's shelf, once it holds [bookId] (else after about 9 s). */
    private fun shelf(bookId: Int): List<Int> {
        // Opens the main screen on its bookshelf tab and waits until the LibraryFragment exists.
        val main = NovelTests.mainTab("bookshelf") { NovelTests.fragment(it, LibraryFragment::class.java) != null }
        val library = NovelTests.fragment(main, LibraryFragment::class.java)!!
        // Only entries whose bookInfo.type is above 0 are counted as books.
        val books = { library.selectAdapter.data.filter { it.bookInfo.type > 0 }.map { it.bookInfo.bookId } }
        // The settle result is ignored, so the negative test still gets the list after the wait
        // runs out.
        settle { bookId in books() }
        return books()
    }

    @Test
    fun addOnLeavingPutsTheBookOnTheShelf() {
        // Set up before anything enqueues work, so ran and workInfo can report on
        // AddToBookshelfWorker.
        NovelTests.testWorkManager()
        ReaderTests.signIn()
        val (activity, dialog) = leaveLinkedReader(3)
        // The right button accepts the offer to add the book.
        dialog.requireView().findViewById<View>(R.id.dialog_right_btn)!!.performClick()
        // The worker has already succeeded by the time the click returns.
        assertEquals(State.SUCCEEDED, ran("AddToBookshelfWorker")?.state)
        assertTrue(activity.isFinishing)
        assertTrue(3 in shelf(3))
    }

    @Test
    fun noLeavesTheReaderAndTheShelfAsTheyWere() {
        NovelTests.testWorkManager()
        ReaderTests.signIn()
        // (another book: the device shelf outlives a test)
        val (activity, dialog) = leaveLinkedReader(2)
        // The left button declines the offer.
        dialog.requireView().findViewById<View>(R.id.dialog_left_btn)!!.performClick()
        // Always waits out the full settle period, so any late work or shelf change has time to
        // appear before the checks below.
        settle { false }
        assertTrue(activity.isFinishing)
        // Null means no AddToBookshelfWorker was ever enqueued.
        assertNull(workInfo("AddToBookshelfWorker"))
        assertTrue(2 !in shelf(2))
    }
}
