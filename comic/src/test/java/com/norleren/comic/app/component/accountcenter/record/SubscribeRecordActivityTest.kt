/*
 * Buys a chapter straight through apiService, then opens the subscription log and waits for the
 * comic's title. One test taps the first row and opens the detail screen from the started intent;
 * the other checks the status after a refused pull. Both tests make the same purchase on one
 * server that lives for the whole class.
 */
package com.norleren.comic.app.component.accountcenter.record

import android.os.SystemClock
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import com.norleren.comic.app.AppTests
import com.norleren.comic.app.AppTests.settle
import com.norleren.comic.app.AppTests.texts
import com.norleren.comic.app.component.accountcenter.record.subscribe.SubscribeRecordActivity
import com.norleren.comic.app.di.component.AppComponent
import dmw.comicworld.app.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.ComicServer
import start.AppRunner

/** The subscription log of the stand-in's user, given 20 coins here so that chapter 103 of book 1 (10 coins) can be bought. */
@RunWith(AppRunner::class)
class SubscribeRecordActivityTest {
    companion object {
        private lateinit var server: ComicServer

        @JvmStatic @BeforeClass
        fun startServer() { server = AppTests.startServer(20) }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    @Test
    fun aBoughtChapterIsListedUnderItsComic() {
        AppComponent.accountRepository().login("5550001", "secret1", "device").blockingGet()
        // Made with blockingGet before the screen opens, so the purchase is complete when the log
        // loads.
        AppComponent.apiService().getChapterInfo(1, 103, true, 0).blockingGet()
        val activity = Robolectric.buildActivity(SubscribeRecordActivity::class.java).setup().get()
        assertTrue(settle { "Harbour Lights" in texts(activity.window.decorView) })

        val list = activity.findViewById<RecyclerView>(R.id.subscribe_record_list)
        val item = list.getChildAt(0)
        val time = SystemClock.uptimeMillis()
        // A raw touch pair on the first row, as a finger would give, instead of performClick.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, item.x + 5, item.y + 5, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, item.x + 5, item.y + 5, 0))
        // The started intent is replayed into a new RecordActivity, since Robolectric does not
        // launch started activities by itself.
        val detail = Robolectric.buildActivity(RecordActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        assertTrue(settle { "Chapter 3: Low Tide" in texts(detail.window.decorView) })
    }

    @Test
    fun aFailedRefreshShowsTheListAgain() {
        AppComponent.accountRepository().login("5550001", "secret1", "device").blockingGet()
        AppComponent.apiService().getChapterInfo(1, 103, true, 0).blockingGet()
        val activity = Robolectric.buildActivity(SubscribeRecordActivity::class.java).setup().get()
        assertTrue(settle { "Harbour Lights" in texts(activity.window.decorView) })

        // Same refused-pull helper and expected status 3 as the payment history.
        assertEquals(3, AppTests.statusAfterARefusedPull(activity, R.id.subscribe_record_refresh, R.id.subscribe_record_status))
    }
}
