/*
 * Drives ReaderActivity and the ComicReaderFragment at android.R.id.content, against a ComicServer
 * started once for the class. One test steps from chapter 101 through 102 to 103 with the next
 * control and expects the recharge offer. One toggles the night cover and then sets brightness
 * through the setting dialog's SeekBar, with no login. One leaves book 2 by back, accepts adding
 * it to the shelf, and holds the IO scheduler until the activity is destroyed, then checks that
 * the book was still added. RxJavaPlugins' IO handler is global, so that test resets it before it
 * ends.
 */
package com.norleren.comic.app.component.reader

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import com.norleren.comic.app.AppTests
import com.norleren.comic.app.AppTests.settle
import com.norleren.comic.app.AppTests.texts
import com.norleren.comic.app.di.component.AppComponent
import dmw.comicworld.app.R
import io.reactivex.plugins.RxJavaPlugins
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
import org.robolectric.shadows.ShadowDialog
import standin.ComicServer
import start.AppRunner
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors

/** Reading book 1 from the stand-in: its chapter 103 costs 10 coins, which the account has not got. */
@RunWith(AppRunner::class)
class ReaderActivityTest {
    companion object {
        private lateinit var server: ComicServer

        @JvmStatic @BeforeClass
        fun startServer() { server = AppTests.startServer() }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    @Test
    fun nextChapterOpensAndAPaidOneStaysLocked() {
        AppComponent.accountRepository().login("5550001", "secret1", "device").blockingGet()
        val intent = Intent(RuntimeEnvironment.getApplication(), ReaderActivity::class.java)
                .putExtra("book_id", "1").putExtra("chapter_id", "101")
        val activity = Robolectric.buildActivity(ReaderActivity::class.java, intent).setup().get()
        val shown = { text: String -> settle { text in texts(activity.window.decorView) } }
        // the title changes on the tap; next goes from the chapter whose pages came last, so each answer is waited for
        val reader = activity.supportFragmentManager.findFragmentById(android.R.id.content) as ComicReaderFragment
        // Compares the chapterId of the adapter's first page, so it waits for that chapter's pages
        // and not only for its title.
        val pagesOf = { id: Int -> settle { reader.chapterAdapter?.pages?.firstOrNull()?.chapterId == id } }
        // && short-circuits, so the title is polled only after the pages of 101 have arrived.
        assertTrue(pagesOf(101) && shown("Chapter 1: Fog"))

        activity.findViewById<TextView>(R.id.reader_controller_next).performClick()
        assertTrue(pagesOf(102) && shown("Chapter 2: The Map"))
        // the controller takes no repeat tap within 300 ms
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        activity.findViewById<TextView>(R.id.reader_controller_next).performClick()
        // locked: the subscribe view offers a recharge, as the balance does not cover the price
        assertTrue(shown(activity.getString(R.string.reader_recharge)))
    }

    @Test
    fun nightModeDimsThePageAndTheSettingSliderBrightensIt() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ReaderActivity::class.java)
                .putExtra("book_id", "1").putExtra("chapter_id", "101")
        val activity = Robolectric.buildActivity(ReaderActivity::class.java, intent).setup().get()
        val reader = activity.supportFragmentManager.findFragmentById(android.R.id.content) as ComicReaderFragment
        assertTrue(settle { reader.chapterAdapter?.pages?.isNotEmpty() == true })
        val cover = activity.findViewById<View>(R.id.comic_reader_night_cover)

        // night: the brightness runs down to 0 under a half-dark cover
        activity.findViewById<View>(R.id.reader_controller_brightness).performClick()
        // The cover must be visible at alpha 0.5 first, so the check after the slider shows that
        // the slider hid it.
        assertTrue(settle { cover.visibility == View.VISIBLE && cover.alpha == 0.5f })

        activity.findViewById<View>(R.id.reader_controller_setting).performClick()
        // The setting click shows its dialog at once, so getLatestDialog is read without settle.
        val slider = ShadowDialog.getLatestDialog().findViewById<SeekBar>(R.id.reader_controller_brightness_value)
        assertEquals(255, slider.max)
        // The listener is called directly with fromUser true, as a drag would call it, so no touch
        // is simulated.
        shadowOf(slider).onSeekBarChangeListener.onProgressChanged(slider, 200, true)
        // Checked with no settle, so the listener must hide the cover and set the window
        // brightness within this call.
        assertTrue(cover.visibility == View.GONE)
        // Progress 200 must give a window brightness of 170/255, not 200/255, so the slider's
        // progress is not used directly as the brightness.
        assertEquals(170 / 255f, activity.window.attributes.screenBrightness)
    }

    @Test
    fun leavingWithAddPutsTheBookOnTheShelf() {
        AppComponent.accountRepository().login("5550001", "secret1", "device").blockingGet()
        val intent = Intent(RuntimeEnvironment.getApplication(), ReaderActivity::class.java)
                .putExtra("book_id", "2").putExtra("chapter_id", "201")
        val controller = Robolectric.buildActivity(ReaderActivity::class.java, intent).setup()
        val reader = controller.get().supportFragmentManager.findFragmentById(android.R.id.content) as ComicReaderFragment
        // Back is pressed only once the presenter's bookDetail holds a value, since back is where
        // the shelf question is asked.
        assertTrue(settle { reader.presenter.bookDetail.value != null })
        // book 2 is not on the shelf: back asks; the request waits until the activity is gone, as
        // on a device, where the server answers after the reader is destroyed
        val gate = CountDownLatch(1)
        // The single thread is taken at once by a task blocked on gate, so any IO work queued
        // behind it waits until countDown.
        val io = Executors.newSingleThreadExecutor().apply { submit { gate.await() } }
        // From here on, every Schedulers.io() use runs on that blocked thread, which is how the
        // add request is held back.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.from(io) }
        controller.get().onBackPressed()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling the main looper runs what the click posted, so the request is queued on the
        // blocked executor before the handler is reset.
        shadowOf(Looper.getMainLooper()).idle()
        // Restores the default IO scheduler so later work is not bound to this executor; work
        // already queued stays on it.
        RxJavaPlugins.setIoSchedulerHandler(null)
        controller.pause().stop().destroy()
        // Only now can the queued request run, after the reader has been destroyed.
        gate.countDown()
        // favorite is read from the repository, so it shows the add took effect even though the
        // activity was gone.
        assertTrue(settle { AppComponent.provideBookRepository().observeBook(2).blockingFirst().favorite })
    }
}
