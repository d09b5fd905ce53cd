package com.dorteno.app.ui.activitycenter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dorteno.app.NovelTests
import com.dorteno.app.NovelTests.settle
import com.dorteno.app.NovelTests.texts
import com.dorteno.app.ui.payment.PayTests.signIn
import com.dorteno.app.ui.payment.PayTests.started
import dmw.comicworld.app.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast
import standin.NovelServer
import start.AppRunner

/** The activity center the user tab and the rewards page open: the stand-in's events; a tap opens a running one. */
@RunWith(AppRunner::class)
class ActivityCenterActivityTest {
    companion object {
        private lateinit var server: NovelServer

        @JvmStatic @BeforeClass
        fun startServer() { server = NovelTests.startServer() }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    @Test
    fun eventsAreListedAndOneOpensItsLink() {
        signIn()
        val center = Robolectric.buildActivity(ActivityCenterActivity::class.java).setup().get()
        val list = center.findViewById<RecyclerView>(R.id.actcenter_list)!!
        assertTrue(settle { list.childCount >= 2 })
        val shown = texts(center.window.decorView)
        // The running event is marked hot, the ended one says so instead.
        assertTrue(shown.containsAll(listOf("Lantern Festival", "HOT", "Harbor Street Letters", "This event has ended")))
        assertEquals(1, shown.count { it == "HOT" })

        list.getChildAt(0).performClick()
        assertEquals("dorteno://novels.example/recommend/1?source_page=event_center", started(center)?.dataString)
        // An ended event opens nothing; the user is told it is over.
        list.getChildAt(1).performClick()
        assertEquals("This event has ended", ShadowToast.getTextOfLatestToast())
        assertEquals(null, started(center))
    }
}
