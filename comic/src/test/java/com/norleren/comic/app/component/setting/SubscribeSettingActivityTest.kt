/*
 * Tests auto purchase against a ComicServer started once for the class with the argument 30. The
 * first test buys locked chapter 103 in the reader with the auto box ticked and checks the pages
 * and the coin count. It then opens SubscribeSettingActivity, which must list the book and turn
 * its auto purchase off on a click. The second test turns books 1 to 40 on in the auto subscribe
 * store, switches off the first row, and scrolls so that row's view is bound to other books. Book
 * 1 must stay off.
 */
package com.norleren.comic.app.component.setting

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.widget.CompoundButton
import android.widget.CheckBox
import android.widget.TextView
import com.norleren.comic.app.AppTests
import com.norleren.comic.app.AppTests.settle
import com.norleren.comic.app.AppTests.texts
import com.norleren.comic.app.component.reader.ComicReaderFragment
import com.norleren.comic.app.component.reader.ReaderActivity
import com.norleren.comic.app.di.component.AppComponent
import dmw.comicworld.app.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import standin.ComicServer
import start.AppRunner

/** Auto purchase, chosen where the reader offers a locked chapter; the stand-in's user has 30 coins here (chapter 103 costs 10, the book 30). */
@RunWith(AppRunner::class)
class SubscribeSettingActivityTest {
    companion object {
        private lateinit var server: ComicServer

        @JvmStatic @BeforeClass
        fun startServer() { server = AppTests.startServer(30) }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    @Test
    fun aChapterBoughtWithAutoPurchaseListsItsComicUntilSwitchedOff() {
        AppComponent.accountRepository().login("5550001", "secret1", "device").blockingGet()
        val intent = Intent(RuntimeEnvironment.getApplication(), ReaderActivity::class.java)
                .putExtra("book_id", "1").putExtra("chapter_id", "103")
        val reader = Robolectric.buildActivity(ReaderActivity::class.java, intent).setup().get()
        val submit = reader.findViewById<TextView>(R.id.empty_chapter_submit)
        // Here submit reads reader_subscribe; with ReaderActivityTest's server start the same
        // screen offers recharge instead.
        assertTrue(settle { submit.isShown && submit.text == reader.getString(R.string.reader_subscribe) })
        // Ticked before submit, so the purchase also turns book 1 on in the auto subscribe store,
        // which the end of the test turns off.
        reader.findViewById<CheckBox>(R.id.empty_chapter_auto).isChecked = true
        submit.performClick()
        // The adapter's pages list is taken once and then polled, so the check relies on the
        // adapter filling this same list.
        val pages = (reader.supportFragmentManager.findFragmentById(android.R.id.content) as ComicReaderFragment).chapterAdapter!!.pages
        assertTrue(settle { pages.firstOrNull()?.chapterId == 103 })
        // 30 at start minus the 10 chapter 103 costs leaves 20; read from the API, not from the
        // screen.
        assertEquals(20, AppComponent.apiService().getUserInfo().blockingGet().coin)

        val activity = Robolectric.buildActivity(SubscribeSettingActivity::class.java).setup().get()
        assertTrue(settle { "Harbour Lights" in texts(activity.window.decorView) })
        // Book 1 was on after the purchase, so the click must leave it off.
        activity.findViewById<CompoundButton>(R.id.auto_subscribe_switch).performClick()
        assertFalse(AppComponent.get().readerDataSource().autoSubscribeStore.isOn(1))
    }

    @Test
    fun aRowReusedForAnotherBookKeepsTheSwitchOfItsOwn() {
        val store = AppComponent.get().readerDataSource().autoSubscribeStore
        (1..40).forEach { store.setAutoSubscribe(it, true) }
        val activity = Robolectric.buildActivity(SubscribeSettingActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.auto_subscribe_list)
        assertTrue(settle { list.childCount > 0 })
        list.getChildAt(0).findViewById<CompoundButton>(R.id.auto_subscribe_switch).performClick()
        // Waits until the list has laid out again, so the scrolling works on laid-out rows.
        assertTrue(settle { list.childCount > 0 && !list.isLayoutRequested })
        // Forty scrolls of 60 px move the first row off screen and bind its view to other books.
        repeat(40) { list.scrollBy(0, 60) }
        // Book 1 must still be off after its old row's view has shown other books' switches.
        assertFalse(store.isOn(1))
    }
}
