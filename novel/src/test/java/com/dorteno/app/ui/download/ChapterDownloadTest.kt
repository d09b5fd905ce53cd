/*
 * Drives the chapter-download screen for book 1 from start to finish. The test signs in, opens the
 * screen and waits for the "Next 1 chapters" choice to show. It taps that choice, confirms the
 * unlock dialog, then opens the download manager from the intent the screen started. The companion
 * starts one NovelServer before the class's tests and stops it after them, so every test here
 * shares that server's state.
 */
package com.dorteno.app.ui.download

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.dorteno.app.NovelTests
import com.dorteno.app.NovelTests.settle
import com.dorteno.app.NovelTests.texts
import com.dorteno.app.ui.dialog.NormalDialog
import com.dorteno.app.ui.download.manage.ChapterDownloadManageActivity
import com.dorteno.app.ui.reader.ReaderTests
import dmw.comicworld.app.R
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.NovelServer
import start.AppRunner

/** Downloading the next chapter from the download screen, on the host's network (the app's own WorkManager). */
@RunWith(AppRunner::class)
class ChapterDownloadTest {
    companion object {
        private lateinit var server: NovelServer

        @JvmStatic @BeforeClass fun start() { server = NovelTests.startServer() }
        @JvmStatic @AfterClass fun stop() = server.stop()
    }

    @Test
    fun theNextChapterIsDownloaded() {
        ReaderTests.signIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), ChapterDownloadActivity::class.java)
            .putExtra("book_id", 1).putExtra("book_name", "The Lantern Road")
        val download = NovelTests.open<ChapterDownloadActivity>(intent)
        assertTrue(settle { NovelTests.viewWithText(download.window.decorView, "Next 1 chapters") != null })
        NovelTests.tapText(download.window.decorView, "Next 1 chapters")
        // The unlock tap only brings up a NormalDialog. Nothing leaves the screen until the
        // dialog's positive button is pressed.
        download.findViewById<TextView>(R.id.chapter_download_unlock)!!.performClick()
        assertTrue(settle { NovelTests.fragment(download, NormalDialog::class.java) != null })
        NovelTests.fragment(download, NormalDialog::class.java)!!.requireView().findViewById<View>(R.id.positive)!!.performClick()
        // nextStartedActivity is the intent the download screen started after the confirmation.
        // Building the manager from it shows the downloaded count, which is 1 for the one-chapter
        // choice tapped above.
        val manage = NovelTests.open<ChapterDownloadManageActivity>(shadowOf(download).nextStartedActivity)
        assertTrue(settle { "1 chapters downloaded" in texts(manage.window.decorView) })
    }
}
