/*
 * Checks the message list after the server is stopped partway through the test. A delete confirmed
 * in the dialog must fail with the no-network toast and keep both rows. A reload must put the
 * page's StatusLayout into its error state, and the retry there goes to loading and then back to
 * error. There is no AfterClass, because the test itself stops the server.
 */
package com.dorteno.app.ui.message

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dorteno.app.NovelTests
import com.dorteno.app.NovelTests.settle
import com.dorteno.app.NovelTests.texts
import com.dorteno.app.ui.dialog.NormalDialog
import dmw.comicworld.app.R
import group.deny.app.widgets.StatusLayout
import group.deny.goodbook.injection.AppComponents
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import standin.NovelServer
import start.AppRunner

/** The message list when the server can no longer be reached: a failed delete keeps the rows and says why; a reload offers a retry. */
@RunWith(AppRunner::class)
class NotificationErrorTest {
    companion object {
        private lateinit var server: NovelServer

        @JvmStatic @BeforeClass
        fun startServer() { server = NovelTests.startServer() }
    }

    @Test
    fun lostConnectionKeepsTheRowsAndOffersARetry() {
        AppComponents.createWalletRepository().emailLogin("reader@example.com", "secret123").blockingGet()
        val intent = Intent(RuntimeEnvironment.getApplication(), NotificationActivity::class.java).putExtra("type", 2)
        val activity = Robolectric.buildActivity(NotificationActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentByTag("NotificationFragment") as NotificationFragment
        val list = activity.requireViewById<RecyclerView>(R.id.message_list)
        // The rows must be loaded before the server is stopped.
        assertTrue(settle { "Welcome" in texts(list) })
        // From this point every request to the server fails.
        server.stop()

        // The row's own delete button asks for the same confirmation without entering edit mode.
        list.getChildAt(0).requireViewById<View>(R.id.btn_delete).performClick()
        settle { fragment.childFragmentManager.fragments.any { it is NormalDialog } }
        (fragment.childFragmentManager.fragments.first { it is NormalDialog } as NormalDialog)
            .requireView().requireViewById<View>(R.id.positive).performClick()
        assertTrue(settle { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.no_network) })
        // Both rows stay in the controller after the failed delete.
        assertEquals(2, fragment.controller.totalItemCount)

        // a reload (as pull-to-refresh asks) fails: the page offers a retry, which asks again
        val page = activity.requireViewById<StatusLayout>(R.id.message_page_state)
        // Called directly on the view model instead of going through the swipe gesture.
        fragment.viewModel.requestMessageList(pullRefresh = false)
        assertTrue(settle { page.state == StatusLayout.State.ERROR })
        page.requireViewById<View>(R.id.state_error_retry).performClick()
        // No wait: the retry click switches the page to LOADING at once, before the failed request
        // returns.
        assertEquals(StatusLayout.State.LOADING, page.state)
        assertTrue(settle { page.state == StatusLayout.State.ERROR })
    }
}
