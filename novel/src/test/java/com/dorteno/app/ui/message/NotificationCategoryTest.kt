/*
 * Follows the system row of the type 2 message list into the type 1 system notifications and back.
 * The intent that was started for a result is used to build a second real activity. That
 * activity's result on back is handed to the first screen by hand through receiveResult, and then
 * the unread count on the first screen must be hidden.
 */
package com.dorteno.app.ui.message

import android.content.Intent
import android.view.View
import com.dorteno.app.NovelTests
import com.dorteno.app.NovelTests.settle
import com.dorteno.app.NovelTests.texts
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
import standin.NovelServer
import start.AppRunner

/** The system notifications, as the message list's system row opens them: the list, then back, which clears the row's count. */
@RunWith(AppRunner::class)
class NotificationCategoryTest {
    companion object {
        private lateinit var server: NovelServer

        @JvmStatic @BeforeClass
        fun startServer() { server = NovelTests.startServer() }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    @Test
    fun systemNotificationsSeenClearTheirCount() {
        AppComponents.createWalletRepository().emailLogin("reader@example.com", "secret123").blockingGet()
        val intent = Intent(RuntimeEnvironment.getApplication(), NotificationActivity::class.java).putExtra("type", 2)
        val messages = Robolectric.buildActivity(NotificationActivity::class.java, intent).setup().get()
        val count = messages.requireViewById<View>(R.id.tv_system_unread)
        // The count becomes visible only once the unread messages have loaded.
        assertTrue(settle { count.visibility == View.VISIBLE })

        messages.requireViewById<View>(R.id.cl_system).performClick()
        // The row starts the system list for a result, and that result carries the seen state
        // back.
        val opened = shadowOf(messages).nextStartedActivityForResult
        assertEquals(1, opened.intent.getIntExtra("type", 0))
        val system = Robolectric.buildActivity(NotificationActivity::class.java, opened.intent).setup().get()
        assertTrue(settle { texts(system.window.decorView).containsAll(listOf("Welcome", "New chapter")) })
        system.onBackPressed()
        // On back the system list sets result code 2020; the first screen reacts to this code.
        assertEquals(2020, shadowOf(system).resultCode)
        shadowOf(messages).receiveResult(opened.intent, 2020, shadowOf(system).resultIntent)
        // No wait is needed here, because the count is hidden by the time receiveResult returns.
        assertEquals(View.GONE, count.visibility)
    }
}
