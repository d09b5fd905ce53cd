/*
 * Drives the chapter download screen against a local NovelServer that is started once for the
 * whole class. Each test signs in by email on an io thread, opens ChapterDownloadActivity for a
 * book, waits for its list and taps the unlock button. It then marks the constraints of the queued
 * unique work "DownloadChaptersWorkerNovelCat" as met on the test WorkManager driver so the work
 * can run. The first test checks the chapter ids stored for offline reading. The second checks
 * which book the last completion notification opens.
 */
package group.deny.app.data.worker

import android.app.NotificationManager
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo.State
import androidx.work.WorkManager
import com.dorteno.app.NovelTests
import com.dorteno.app.NovelTests.ran
import com.dorteno.app.NovelTests.settle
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

/** The chapter download the download screen starts: it waits for a network, then stores the chapters. */
@RunWith(AppRunner::class)
class DownloadChaptersTest {
    /**
     * One server is shared by every test in the class: it starts before the first test and stops
     * after the last.
     */
    companion object {
        private lateinit var server: NovelServer

        @JvmStatic @BeforeClass
        fun startServer() { server = NovelTests.startServer() }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    /**
     * Runs the block on an RxJava io thread and blocks until its value arrives, so repository
     * calls stay off the test's main thread. T is bound to Any because a Single cannot emit null.
     */
    private fun <T : Any> io(block: () -> T): T = Single.fromCallable(block).subscribeOn(Schedulers.io()).blockingGet()

    @Test
    fun downloadingTheNextChapterStoresItForOfflineReading() {
        // The driver is kept so the test can release the work's constraints by hand.
        val driver = NovelTests.testWorkManager()
        io { AppComponents.createWalletRepository().emailLogin("reader@example.com", "secret123").blockingGet() }
        val intent = Intent(RuntimeEnvironment.getApplication(), ChapterDownloadActivity::class.java)
            .putExtra("book_id", 1).putExtra("book_name", "The Lantern Road")
        val activity = Robolectric.buildActivity(ChapterDownloadActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.download_list_view)!!
        // The button is read only after the adapter has rows, because before that it may not show
        // the offer yet.
        assertTrue(settle { (list.adapter?.itemCount ?: 0) > 0 })
        // the first offer, chosen at the start: the next chapter (free), from the first one
        val button = activity.findViewById<TextView>(R.id.chapter_download_unlock)!!
        assertEquals("Download", button.text.toString())
        button.performClick()
        // The work must still be ENQUEUED here: it waits on its constraints until the driver
        // releases them.
        val queued = NovelTests.workInfo("DownloadChaptersWorkerNovelCat")!!
        assertEquals(State.ENQUEUED, queued.state)
        driver.setAllConstraintsMet(queued.id)
        assertEquals(State.SUCCEEDED, ran("DownloadChaptersWorkerNovelCat")?.state)
        // Only chapter 101, the single next chapter offered, must be stored for book 1.
        assertEquals(listOf(101), io { AppComponents.createHistoryRepository().getDownloadChapterIds(1) })
    }

    @Test
    fun theDoneNoticeOfTheSecondBookOpensThatBooksDownloads() {
        val driver = NovelTests.testWorkManager()
        io { AppComponents.createWalletRepository().emailLogin("reader@example.com", "secret123").blockingGet() }
        // Books 2 and 3 are downloaded in this order, so book 3's notice is posted last.
        for ((book, name) in listOf(2 to "Letters to Harbor Street", 3 to "The Clockmaker's Alibi")) {
            val intent = Intent(RuntimeEnvironment.getApplication(), ChapterDownloadActivity::class.java)
                .putExtra("book_id", book).putExtra("book_name", name)
            val activity = Robolectric.buildActivity(ChapterDownloadActivity::class.java, intent).setup().get()
            val list = activity.findViewById<RecyclerView>(R.id.download_list_view)!!
            assertTrue(settle { (list.adapter?.itemCount ?: 0) > 0 })
            activity.findViewById<TextView>(R.id.chapter_download_unlock)!!.performClick()
            // the second download is appended to the first one's finished work
            val works = WorkManager.getInstance(activity)
            // getWorkInfosForUniqueWork keeps the finished runs of earlier loops. single{} picks
            // the one run that is still waiting, and it fails if there are none or more than one.
            val queued = works.getWorkInfosForUniqueWork("DownloadChaptersWorkerNovelCat").get().single { it.state == State.ENQUEUED }.id
            driver.setAllConstraintsMet(queued)
            // The run is awaited by its id, since earlier runs of the same unique name have
            // already succeeded.
            assertTrue(settle { works.getWorkInfoById(queued).get()?.state == State.SUCCEEDED })
        }
        // tapping the done notice of the book downloaded last opens its downloads, not the first book's
        val notices = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        // Reads notification id 3 and the intent saved in its content PendingIntent. A book_id of
        // 3 shows it targets the last download, while 2 would mean the first book's extras were
        // reused.
        val tap = shadowOf(shadowOf(notices).getNotification(3).contentIntent).savedIntent
        assertEquals(3, tap.getIntExtra("book_id", 0))
    }
}
