/*
 * Walks from BookDetailActivity for book 1 to DownloadManagerActivity as a logged-in user, against
 * a ComicServer started once with the argument 30. The download view is clicked once enabled, and
 * then the positive button of the DownloadDialogFragment's AlertDialog is pressed. The intent the
 * detail then starts is used to build the download list, whose texts must include "Chapter 1" and
 * "Downloaded".
 */
package com.norleren.comic.app.component.download

import android.content.DialogInterface
import android.content.Intent
import android.support.v7.app.AlertDialog
import android.view.View
import com.norleren.comic.app.AppTests
import com.norleren.comic.app.AppTests.settle
import com.norleren.comic.app.AppTests.texts
import com.norleren.comic.app.component.bookdetail.BookDetailActivity
import com.norleren.comic.app.di.component.AppComponent
import dmw.comicworld.app.R
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.ComicServer
import start.AppRunner

/** Downloading the stand-in's first comic from its detail, by its user with 30 coins: the download list shows its chapters. */
@RunWith(AppRunner::class)
class DownloadManagerActivityTest {
    companion object {
        private lateinit var server: ComicServer

        @JvmStatic @BeforeClass
        fun startServer() { server = AppTests.startServer(30) }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    @Test
    fun downloadNowListsTheChapters() {
        AppComponent.accountRepository().login("5550001", "secret1", "test").blockingGet()
        // The book id is passed as the string "1", as in the reader tests.
        val intent = Intent(RuntimeEnvironment.getApplication(), BookDetailActivity::class.java).putExtra("book_id", "1")
        val detail = Robolectric.buildActivity(BookDetailActivity::class.java, intent).setup().get()
        val download = detail.findViewById<View>(R.id.book_detail_download)
        // settle polls until the detail has enabled the download view; only then is it clicked.
        assertTrue(settle { download.isEnabled })
        download.performClick()
        // Looked up by tag on each call; the as? casts give null instead of throwing while the
        // fragment is not yet added or its dialog not yet built.
        val dialog = { (detail.supportFragmentManager.findFragmentByTag("download_dialog") as? DownloadDialogFragment)?.dialog as? AlertDialog }
        assertTrue(settle { dialog()?.isShowing == true })
        dialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // peekNextStartedActivity leaves the intent in the queue, so started() can be polled and
        // then used again to build the list.
        val started = { shadowOf(detail).peekNextStartedActivity() }
        assertTrue(settle { started()?.component?.className == DownloadManagerActivity::class.java.name })
        val list = Robolectric.buildActivity(DownloadManagerActivity::class.java, started()).setup().get()
        // containsAll needs both texts somewhere in the window, not necessarily in the same row.
        assertTrue(settle { texts(list.window.decorView).containsAll(listOf("Chapter 1", "Downloaded")) })
    }
}
