package com.dorteno.app.ui.help

import android.view.View
import com.dorteno.app.NovelTests
import com.dorteno.app.NovelTests.open
import com.dorteno.app.NovelTests.settle
import com.dorteno.app.NovelTests.texts
import com.dorteno.app.NovelTests.userTab
import com.dorteno.app.ui.feedback.user.UserFeedBackActivity
import dmw.comicworld.app.R
import group.deny.goodbook.injection.AppComponents
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.NovelServer
import start.AppRunner

/** The help centre from the user tab: its page and the way to the user's own feedback. */
@RunWith(AppRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class HelpTest {
    companion object {
        private lateinit var server: NovelServer

        @JvmStatic @BeforeClass
        fun startServer() { server = NovelTests.startServer() }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    @Test
    fun helpCentre() {
        AppComponents.createWalletRepository().emailLogin("reader@example.com", "secret123").blockingGet()
        settle { AppComponents.getUserId() == 1001 }
        val main = userTab()
        settle { main.findViewById<View>(R.id.help_center) != null }
        main.findViewById<View>(R.id.help_center)!!.performClick()
        val help = open<FeedBackActivity>(shadowOf(main).nextStartedActivity)
        assertTrue(texts(help.window.decorView).contains("Feedback"))
        help.findViewById<View>(R.id.feedback_action_mine)!!.performClick()
        assertEquals(UserFeedBackActivity::class.java.name, shadowOf(help).nextStartedActivity.component!!.className)
    }
}
