package com.dorteno.app.ui.mine

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dorteno.app.NovelTests
import com.dorteno.app.NovelTests.settle
import com.dorteno.app.NovelTests.texts
import com.dorteno.app.ui.help.FeedBackActivity
import com.dorteno.app.ui.main.MainActivity
import com.dorteno.app.ui.message.NotificationActivity
import com.dorteno.app.ui.payment.PayTests
import com.dorteno.app.ui.web.ExternalWebActivity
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

/** The user tab of the main screen, signed in as the stand-in's reader: account, badges, menus and where they lead. */
@RunWith(AppRunner::class)
class MineTabTest {
    companion object {
        private lateinit var server: NovelServer

        @JvmStatic @BeforeClass
        fun startServer() { server = NovelTests.startServer() }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    @Test
    fun userTabShowsTheAccountItsBadgesAndMenus() {
        AppComponents.createWalletRepository().emailLogin("reader@example.com", "secret123").blockingGet()
        val activity = NovelTests.userTab()
        val screen = { texts(activity.window.decorView) }

        // nickname and id from the account, the two unread messages on the message row, the menu above the bottom group
        assertTrue(screen().toString(), settle { screen().containsAll(listOf("Quiet Reader", "ID: 1001", "2", "Invite friends")) })
        // not checked in today
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.earn_rewards_red_dot).visibility)

        activity.requireViewById<View>(R.id.message).performClick()
        val messages = shadowOf(activity).nextStartedActivity
        assertEquals(NotificationActivity::class.java.name, messages.component!!.className)
        assertEquals(2, messages.getIntExtra("type", 0))

        activity.requireViewById<View>(R.id.menu_text).let { (it.parent as View).performClick() }
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(ExternalWebActivity::class.java.name, page.component!!.className)
        assertEquals("https://h5host.example/h5/invite.html", page.getStringExtra("url"))

        // further down: the help centre, its dot for the service's answer not read yet, and the menu below it
        val list = activity.requireViewById<RecyclerView>(R.id.epoxy_mine)
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        assertTrue(screen().toString(), settle { "Rankings" in screen() })
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.help_center_text).visibility)
        activity.requireViewById<View>(R.id.help_center).performClick()
        assertEquals(FeedBackActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aCheckInMadeElsewhereClearsTheRewardsDotOnReturn() {
        PayTests.signIn()
        AppComponents.store.cacheStore.putBoolean("is_first_open", false)
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("tab", "user")).setup()
        val dot = { main.get().findViewById<View>(R.id.earn_rewards_red_dot)?.visibility }
        assertTrue(settle { dot() == View.VISIBLE })

        // checked in on the rewards page of another device; back in the app, the tab's badges load again
        NovelTests.ask(server, "v1/benefits.check_in", email = PayTests.PATRON, password = "secret456")
        main.pause().resume()
        assertTrue(settle { dot() == View.GONE })
    }
}
