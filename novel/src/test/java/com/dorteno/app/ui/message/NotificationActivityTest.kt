/*
 * Drives the message list end to end against the local server, after an email sign-in. It opens
 * the list in type 2 mode, follows one message's link, then deletes rows through the toolbar's
 * edit mode and a confirmation dialog. The second test opens the screen from a
 * system-notifications link, which starts a type 1 screen. It then recreates the activity to check
 * that the fragment and the link handling are not repeated. Each step waits in settle until the
 * views reflect the server's answer.
 */
package com.dorteno.app.ui.message

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.dorteno.app.NovelTests
import com.dorteno.app.NovelTests.settle
import com.dorteno.app.NovelTests.texts
import com.dorteno.app.ui.dialog.NormalDialog
import dmw.comicworld.app.R
import group.deny.goodbook.injection.AppComponents
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.NovelServer
import start.AppRunner

/** The message list as the user tab opens it (type 2): the reader's messages, one read through its link, then both deleted through edit mode. */
@RunWith(AppRunner::class)
class NotificationActivityTest {
    companion object {
        private lateinit var server: NovelServer

        @JvmStatic @BeforeClass
        fun startServer() { server = NovelTests.startServer() }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    @Test
    fun messagesShowAndTheSelectedAreDeleted() {
        // Sign-in comes before the screen is built, so the first message request is made as the
        // signed-in reader.
        AppComponents.createWalletRepository().emailLogin("reader@example.com", "secret123").blockingGet()
        val intent = Intent(RuntimeEnvironment.getApplication(), NotificationActivity::class.java).putExtra("type", 2)
        val activity = Robolectric.buildActivity(NotificationActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentByTag("NotificationFragment") as NotificationFragment
        // Re-reads the fragment's texts on each call, so every check sees the list as it is at
        // that moment.
        val screen = { texts(fragment.requireView()) }

        // The current texts serve as the failure message and show what did load.
        assertTrue(screen().toString(), settle { screen().containsAll(listOf("Welcome", "New chapter")) })
        // both are unread system messages: the system row's count
        assertEquals("2", activity.requireViewById<TextView>(R.id.tv_system_unread).text.toString())

        // the link in a new message opens its page and marks the message read
        val list = activity.requireViewById<RecyclerView>(R.id.message_list)
        // This is a lambda, not a value: rows are recycled views, so the row holding New chapter
        // is looked up again each time.
        val row = { (0 until list.childCount).map { list.getChildAt(it) }.first { "New chapter" in texts(it) } }
        // While the message is unread, its hint is visible.
        assertEquals(View.VISIBLE, row().requireViewById<View>(R.id.item_message_hint).visibility)
        val desc = row().requireViewById<TextView>(R.id.item_message_desc)
        (desc.text as android.text.Spanned).getSpans(0, desc.text.length, android.text.style.ClickableSpan::class.java).single().onClick(desc)
        // Clicking the only clickable span in the description starts the web screen with an
        // explicit component.
        assertEquals(com.dorteno.app.ui.web.ExternalWebActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The hint disappears only after the read is recorded and the row is bound again.
        assertTrue(settle { row().requireViewById<View>(R.id.item_message_hint).visibility == View.GONE })

        // Edit, tick both rows, Delete, confirm
        val toolbar = activity.requireViewById<Toolbar>(R.id.toolbar)
        // Edit mode shows a selection mask over each row; the wait makes sure both rows are laid
        // out with masks showing before any tick.
        toolbar.menu.performIdentifierAction(R.id.notification_edit, 0)
        settle { list.childCount == 2 && list.getChildAt(0).requireViewById<View>(R.id.fl_shadow_mask).visibility == View.VISIBLE }
        for (i in 0 until 2) {
            list.getChildAt(i).requireViewById<View>(R.id.fl_shadow_mask).performClick()
            // Each tick must land before the next one, so the selection size is awaited after
            // each: 1, then 2.
            settle { fragment.controller.selectedItems.size == i + 1 }
        }
        toolbar.menu.performIdentifierAction(R.id.notification_delete, 0)
        // The confirmation is a NormalDialog in the fragment's child fragment manager, found by
        // type once it is attached.
        settle { fragment.childFragmentManager.fragments.any { it is NormalDialog } }
        val dialog = fragment.childFragmentManager.fragments.first { it is NormalDialog } as NormalDialog
        dialog.requireView().requireViewById<View>(R.id.positive).performClick()

        // Both titles must be gone from the list before the server-side count is checked.
        assertTrue(settle { "Welcome" !in screen() && "New chapter" !in screen() })
        // the stand-in no longer holds them
        assertEquals(0, AppComponents.createUserRepository().newMessageList(20, 0).blockingGet().messages.size)
    }

    @Test
    fun aTurnedLinkScreenKeepsOneListAndOpensNoOther() {
        AppComponents.createWalletRepository().emailLogin("reader@example.com", "secret123").blockingGet()
        // The link comes as data on an intent with an explicit class, so this screen receives a
        // VIEW link directly.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("dorteno://novels.example/notification/system"))
            .setClass(RuntimeEnvironment.getApplication(), NotificationActivity::class.java)
        // The controller is kept so the same activity can be recreated later.
        val screen = Robolectric.buildActivity(NotificationActivity::class.java, link).setup()
        // the link opens the system notifications as a screen of their own
        assertEquals(1, shadowOf(screen.get()).nextStartedActivity.getIntExtra("type", 0))
        // Besides starting the type 1 screen, this screen loads a list of its own, which shows
        // Welcome.
        assertTrue(settle { "Welcome" in texts(screen.get().window.decorView) })

        // turned: the restored list stays the only one, and the link is not followed again
        screen.recreate()
        // After recreation, the restored NotificationFragment must be the only one; adding a fresh
        // one would give two lists.
        assertEquals(1, screen.get().supportFragmentManager.fragments.count { it is NotificationFragment })
        // Nothing is started again, so the link in the kept intent is not followed a second time.
        assertNull(shadowOf(screen.get()).nextStartedActivity)
    }
}
