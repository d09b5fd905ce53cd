/*
 * Drives the launcher's bottom tabs. A signed-in run checks what the store, shelf and account
 * pages show, a second scrolls the store list to its end without signing in, and a third checks
 * that the chosen tab survives recreation. Pages are read through the fragment manager's list,
 * taken to be in tab order.
 */
package com.norleren.comic.app

import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.ashokvarma.bottomnavigation.BottomNavigationBar
import com.norleren.comic.app.AppTests.settle
import com.norleren.comic.app.AppTests.texts
import com.norleren.comic.app.di.component.AppComponent
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import standin.ComicServer
import start.AppRunner

/** The launcher's three tabs against the stand-in, signed in as its account (book 1 on the shelf). */
@RunWith(AppRunner::class)
class MainActivityTest {
    companion object {
        private lateinit var server: ComicServer

        @JvmStatic @BeforeClass
        fun startServer() { server = AppTests.startServer() }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    @Test
    fun tabsShowTheStoreTheShelfAndTheAccount() {
        AppComponent.accountRepository().login("5550001", "secret1", "device").blockingGet()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Reads the visible texts of the i-th fragment's view; the !! throws if that fragment has
        // no view yet.
        val tab = { i: Int -> texts(activity.supportFragmentManager.fragments[i].view!!) }

        assertTrue(settle { "Harbour Lights" in tab(0) })
        // Book 2 is not on the account's shelf, so it must be absent from the shelf page while
        // book 1 shows.
        assertTrue(settle { "Harbour Lights" in tab(1) && "Paper Dragons" !in tab(1) })
        assertTrue(settle { tab(2).any { it.startsWith("5550001") } })
    }

    @Test
    fun theStoreListReachesEveryBookAtItsEnd() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The store list is the fourth child of the first fragment's root view.
        val list = (activity.supportFragmentManager.fragments[0].view as ViewGroup).getChildAt(3) as RecyclerView
        // Scrolling again on every round follows the end as itemCount grows, so the last book
        // counts only once the list has actually reached it.
        assertTrue(settle { list.scrollToPosition(list.adapter!!.itemCount - 1); "Night Shift Heroes" in texts(list) })
    }

    @Test
    fun theTappedTabStaysWhenTheScreenIsRecreated() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val tabs = controller.get().findViewById<ViewGroup>(com.ashokvarma.bottomnavigation.R.id.bottom_navigation_bar_item_container)
        // The third button of the bar's item container, matching page index 2 checked below.
        tabs.getChildAt(2).performClick()
        controller.recreate()
        // the bar marks the tab whose page the pager shows
        assertEquals(2, controller.get().findViewById<ViewPager>(dmw.comicworld.app.R.id.main_home_pager).currentItem)
        assertEquals(2, controller.get().findViewById<BottomNavigationBar>(dmw.comicworld.app.R.id.main_home_navigation_2).currentSelectedPosition)
    }
}
