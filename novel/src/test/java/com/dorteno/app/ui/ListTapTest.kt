package com.dorteno.app.ui

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.dorteno.app.NovelTests
import com.dorteno.app.NovelTests.settle
import com.dorteno.app.ui.message.NotificationActivity
import dmw.comicworld.app.R
import group.deny.goodbook.injection.AppComponents
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import standin.NovelServer
import start.AppRunner

/**
 * A finger's tap on the missions list and on the messages list, as the user tab opens them: the
 * list takes it (its pull-to-refresh holds the list, so the touch goes through it to the list).
 */
@RunWith(AppRunner::class)
class ListTapTest {
    companion object {
        private lateinit var server: NovelServer

        @JvmStatic @BeforeClass
        fun startServer() { server = NovelTests.startServer() }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    /** Opens [intent] signed in, waits for the list [listId] to show rows, and taps its middle: whether the touch was taken. */
    private fun tapList(intent: Intent, listId: Int): Boolean {
        AppComponents.createWalletRepository().emailLogin("reader@example.com", "secret123").blockingGet()
        NovelTests.awaitSignedIn()
        val activity = NovelTests.open<Activity>(intent)
        val list = activity.findViewById<RecyclerView>(listId)!!
        assertTrue(settle { list.childCount > 0 })
        val at = IntArray(2).also { list.getLocationInWindow(it) }
        val x = at[0] + list.width / 2f
        val y = at[1] + list.height / 2f
        val time = SystemClock.uptimeMillis()
        val taken = activity.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        activity.dispatchTouchEvent(MotionEvent.obtain(time, time + 40, MotionEvent.ACTION_UP, x, y, 0))
        return taken
    }

    @Test
    fun missionsListTakesATap() {
        assertTrue(tapList(com.facebook.appevents.m_2.f(RuntimeEnvironment.getApplication()), R.id.mission_list))
    }

    @Test
    fun messagesListTakesATap() {
        val intent = Intent(RuntimeEnvironment.getApplication(), NotificationActivity::class.java).putExtra("type", 2)
        assertTrue(tapList(intent, R.id.message_list))
    }
}
