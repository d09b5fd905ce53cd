package com.dorteno.app.ui.history

import android.os.Looper
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.dorteno.app.NovelTests
import dmw.comicworld.app.R
import org.robolectric.Shadows.shadowOf
import androidx.work.WorkInfo.State
import com.dorteno.app.NovelTests.ran
import com.dorteno.app.NovelTests.settle
import com.dorteno.app.NovelTests.texts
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
import standin.NovelServer
import start.AppRunner

/** The reading history: the books read (pulled from the cloud history). */
@RunWith(AppRunner::class)
class HistoryActivityTest {
    companion object {
        private lateinit var server: NovelServer

        @JvmStatic @BeforeClass
        fun startServer() { server = NovelTests.startServer() }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    private fun <T : Any> io(block: () -> T): T = Single.fromCallable(block).subscribeOn(Schedulers.io()).blockingGet()

    @Test
    fun theBookReadOnAnotherDeviceIsListed() {
        NovelTests.testWorkManager()
        io { AppComponents.createWalletRepository().emailLogin("reader@example.com", "secret123").blockingGet() }
        // read on another device: book 2 to its second chapter
        io { AppComponents.createHistoryRepository().saveCloudHistory(arrayListOf("2_202_10")).blockingGet() }
        // the app started on its main screen (which stores the books it shows)
        NovelTests.mainTab("bookshelf") { NovelTests.fragment(it, com.dorteno.app.ui.library.LibraryFragment::class.java) != null }
        // the screen pulls the cloud history and lists the books
        val history = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        assertEquals(State.SUCCEEDED, ran("BookHistoryPullWorker")?.state)
        val root = history.window.decorView
        assertTrue(settle { "Letters to Harbor Street" in texts(root) })
        // Edit, select all, Delete, confirm: the book leaves the list
        history.findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.menu_edit, 0)
        history.findViewById<View>(R.id.select_all_group)!!.performClick()
        history.findViewById<View>(R.id.history_delete)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = history.supportFragmentManager.findFragmentByTag("history_delete_dialog") as HistoryDeleteDialog
        dialog.requireView().findViewById<View>(R.id.dialog_library_delete)!!.performClick()
        assertTrue(settle { "Letters to Harbor Street" !in texts(root) })
    }
}
