/*
 * Downloads book 1's chapters through the WorkManager test driver, then builds the download screen
 * a second time to reach the download manager. There it selects everything and deletes it, and
 * checks that the history repository keeps no chapter ids for the book. The order matters: the
 * worker has to run before the second screen is built, because the "check downloads" text is
 * asserted on that second instance. The companion's single NovelServer serves the whole class.
 */
package com.dorteno.app.ui.download.manage

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.dorteno.app.NovelTests
import com.dorteno.app.NovelTests.ran
import com.dorteno.app.NovelTests.settle
import com.dorteno.app.NovelTests.texts
import com.dorteno.app.ui.download.ChapterDownloadActivity
import dmw.comicworld.app.R
import group.deny.goodbook.injection.AppComponents
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.NovelServer
import start.AppRunner

/** The download manager: the book whose chapters were downloaded, opened from the download screen, and deleting it. */
@RunWith(AppRunner::class)
class ChapterDownloadManageTest {
    companion object {
        private lateinit var server: NovelServer

        @JvmStatic @BeforeClass
        fun startServer() { server = NovelTests.startServer() }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    /**
     * Runs block on an RxJava io-scheduler thread and blocks the caller until the value arrives.
     * Repository calls that block therefore run off the test's own thread. An exception thrown
     * inside block comes out of blockingGet.
     */
    private fun <T : Any> io(block: () -> T): T = Single.fromCallable(block).subscribeOn(Schedulers.io()).blockingGet()

    @Test
    fun theDownloadedBookIsListedAndDeletingItDropsItsChapters() {
        // The driver is taken before the click that enqueues the download work. The enqueued work
        // can then be looked up by the name DownloadChaptersWorkerNovelCat and released.
        val driver = NovelTests.testWorkManager()
        io { AppComponents.createWalletRepository().emailLogin("reader@example.com", "secret123").blockingGet() }
        val intent = Intent(RuntimeEnvironment.getApplication(), ChapterDownloadActivity::class.java)
            .putExtra("book_id", 1).putExtra("book_name", "The Lantern Road")
        val download = Robolectric.buildActivity(ChapterDownloadActivity::class.java, intent).setup().get()
        // The unlock button is clicked only once the list has at least one row, meaning the book's
        // chapters have loaded.
        assertTrue(settle { (download.findViewById<RecyclerView>(R.id.download_list_view)!!.adapter?.itemCount ?: 0) > 0 })
        download.findViewById<TextView>(R.id.chapter_download_unlock)!!.performClick()
        // Under the WorkManager test driver, constrained work does not start by itself. Marking
        // all of its constraints met lets the enqueued download run, and ran is then called with
        // the same name.
        driver.setAllConstraintsMet(NovelTests.workInfo("DownloadChaptersWorkerNovelCat")!!.id)
        ran("DownloadChaptersWorkerNovelCat")
        // opened again, the downloaded choice leads to the download manager
        val again = Robolectric.buildActivity(ChapterDownloadActivity::class.java, intent).setup().get()
        val button = again.findViewById<TextView>(R.id.chapter_download_unlock)!!
        // The second instance reads to_check_downloads on the button only because the worker above
        // has already run.
        assertTrue(settle { button.text == again.getString(R.string.to_check_downloads) })
        button.performClick()
        val manage = NovelTests.open<ChapterDownloadManageActivity>(shadowOf(again).nextStartedActivity)
        val root = manage.window.decorView
        assertTrue(settle { "The Lantern Road" in texts(root) })

        // The edit action is fired through the toolbar menu by its id. This comes before the
        // select-all tap and the checkbox check that follow.
        manage.findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.download_manager_edit, 0)
        manage.findViewById<View>(R.id.select_all_group)!!.performClick()
        assertTrue(settle { manage.findViewById<android.widget.CheckBox>(R.id.download_item_book_checkbox)!!.isChecked })
        manage.findViewById<View>(R.id.task_delete)!!.performClick()
        // Idling the main looper lets the work posted by the delete click run. Without it, the
        // confirmation NormalDialog might not yet be attached when it is looked up directly,
        // without settle.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = NovelTests.fragment(manage, com.dorteno.app.ui.dialog.NormalDialog::class.java)!!
        dialog.requireView().findViewById<View>(R.id.positive)!!.performClick()
        assertTrue(settle { manage.getString(R.string.download_list_empty) in texts(root) })
        // The deletion is checked in storage as well as on screen: no downloaded chapter ids
        // remain for book 1.
        assertEquals(emptyList<Int>(), io { AppComponents.createHistoryRepository().getDownloadChapterIds(1) })
    }
}
