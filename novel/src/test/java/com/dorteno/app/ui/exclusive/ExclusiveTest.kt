package com.dorteno.app.ui.exclusive

import com.dorteno.app.NovelTests
import com.dorteno.app.NovelTests.settle
import com.dorteno.app.NovelTests.tapText
import com.dorteno.app.NovelTests.texts
import com.dorteno.app.ui.discover.DiscoverFragment
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import standin.NovelServer
import start.AppRunner

/** A channel page of the recommend tab (ExclusiveFragment): its section, then its endless list. */
@RunWith(AppRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ExclusiveTest {
    companion object {
        private lateinit var server: NovelServer

        @JvmStatic @BeforeClass
        fun startServer() { server = NovelTests.startServer() }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    @Test
    fun channelPageShowsItsSection() {
        val main = NovelTests.mainTab("recommend") { NovelTests.fragment(it, DiscoverFragment::class.java)?.view?.let { v -> "New romance" in texts(v) } == true }
        val discover = NovelTests.fragment(main, DiscoverFragment::class.java)!!
        tapText(discover.requireView(), "New romance")
        fun page() = discover.childFragmentManager.fragments.filterIsInstance<ExclusiveFragment>().firstOrNull { it.arguments?.getString("channel_id") == "2" }
        assertTrue(settle { page()?.view?.let { "Letters to Harbor Street" in texts(it) } == true })
        val channel = page()!!
        val list = channel.binding.list
        // the section of channel 2 only; below it the store's recommended books, then the end
        assertFalse("Popular this week" in texts(list))
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        assertTrue(settle { channel.exclusiveController.getMoreBooksSize() == 3 })
        // scrolled on to the end, as a reader would: the end footer
        assertTrue(settle { list.scrollToPosition(list.adapter!!.itemCount - 1); "No more books" in texts(list) })
    }
}
