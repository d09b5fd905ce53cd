package com.dorteno.app.ui.home

import com.dorteno.app.NovelTests
import com.dorteno.app.NovelTests.settle
import com.dorteno.app.NovelTests.texts
import com.dorteno.app.NovelTests.viewWithText
import com.dorteno.app.ui.home.epoxy_models.HomeBannerItem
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

/** The recommend tab's featured page (HomeFragmentNew) against the stand-in's store sections. */
@RunWith(AppRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class HomeTabTest {
    companion object {
        private lateinit var server: NovelServer

        @JvmStatic @BeforeClass
        fun startServer() { server = NovelTests.startServer() }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    @Test
    fun featuredPageShowsSectionsBannerAndLoadsMoreBooks() {
        val main = NovelTests.mainTab("recommend") {
            NovelTests.fragment(it, HomeFragmentNew::class.java)?.view?.let { v -> "New romance" in texts(v) } == true
        }
        val home = NovelTests.fragment(main, HomeFragmentNew::class.java)!!
        val page = texts(home.requireView())
        assertTrue(page.toString(), page.containsAll(listOf("Popular this week", "The Lantern Road", "The Clockmaker's Alibi", "New romance")))
        val list = home.binding.list
        assertTrue((0 until list.childCount).any { list.getChildAt(it) is HomeBannerItem })

        // A section's "More" opens the section's own page through its link
        NovelTests.tapText(home.requireView(), "More")
        assertEquals("dorteno://novels.example/recommend/1?source_page=home", shadowOf(main).nextStartedActivity.data.toString())

        // The endless list below the sections: the store's recommended books, then its end
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        assertTrue(settle { home.homeController.getMoreBooksSize() == 3 })
        // scrolled on to the end, as a reader would: the end footer
        assertTrue(settle { list.scrollToPosition(list.adapter!!.itemCount - 1); "No more books" in texts(home.requireView()) })
        assertTrue("You may also like" in texts(home.requireView()))
    }
}
