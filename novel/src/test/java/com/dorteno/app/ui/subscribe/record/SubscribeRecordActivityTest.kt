/*
 * Walks the wallet's unlock records from the book list down to one batch. Each screen is built
 * from the intent that the previous screen's detail button started, with data the test server
 * returns for the signed-in account. openFirstDetail waits for the first row and returns the
 * intent its detail button started, so the next screen opens with the extras that click put in.
 * The second test, in the same order, passes each screen's adapter data and a direct call to its
 * click listener to retryReplaces.
 */
package com.dorteno.app.ui.subscribe.record

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.dorteno.app.NovelTests
import com.dorteno.app.NovelTests.settle
import com.dorteno.app.NovelTests.texts
import com.dorteno.app.ui.payment.PayTests.retryReplaces
import com.dorteno.app.ui.payment.PayTests.signIn
import com.dorteno.app.ui.payment.PayTests.started
import com.dorteno.app.ui.subscribe.batchsubscribeLog.BatchSubscribeLogActivity
import com.dorteno.app.ui.subscribe.batchsubscribeLog.BatchSubscribeLogClickListener
import com.dorteno.app.ui.subscribe.batchsubscribeLog.BatchSubscribeLogFragment
import com.dorteno.app.ui.subscribe.chaptersub.ChapterSubscribeActivity
import com.dorteno.app.ui.subscribe.chaptersub.ChapterSubscribeClickListener
import com.dorteno.app.ui.subscribe.chaptersub.ChapterSubscribeFragment
import dmw.comicworld.app.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import standin.NovelServer
import start.AppRunner

/**
 * The unlock records the wallet opens: the books the account unlocked chapters of, a book's
 * chapters, and the chapters of one batch unlock, as the stand-in keeps them.
 */
@RunWith(AppRunner::class)
class SubscribeRecordActivityTest {
    companion object {
        private lateinit var server: NovelServer

        @JvmStatic @BeforeClass
        fun startServer() { server = NovelTests.startServer() }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    /**
     * setup() takes the activity through create, start and resume, so it is visible before the
     * test reads its views.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().get()

    /** Waits for the first row of the record list and taps its detail button ([detail]). */
    private fun openFirstDetail(screen: Activity, detail: Int): Intent {
        // Only the first child is used, so the detail opened is the first record in the list.
        val list = screen.findViewById<RecyclerView>(R.id.record_list_view)!!
        assertTrue(settle { list.childCount > 0 })
        list.getChildAt(0).findViewById<android.view.View>(detail)!!.performClick()
        // The started intent is returned unopened; callers check its target and build the next
        // screen from it.
        return started(screen)!!
    }

    @Test
    fun recordsLeadFromTheBookToItsChaptersAndTheirBatch() {
        signIn()
        val books = open(SubscribeRecordActivity::class.java)
        // The book title comes from the server, so it is awaited; the amount on the same screen is
        // then checked without waiting.
        assertTrue(settle { "The Lantern Road" in texts(books.window.decorView) })
        assertTrue("30 coins + 10 vouchers" in texts(books.window.decorView))

        val chaptersIntent = openFirstDetail(books, R.id.item_subscribe_record_detail)
        assertEquals(ChapterSubscribeActivity::class.java.name, chaptersIntent.component!!.className)
        // The detail passes the book id as the int extra book_id, and the first record's book id
        // is expected to be 1.
        assertEquals(1, chaptersIntent.getIntExtra("book_id", 0))
        val chapters = open(ChapterSubscribeActivity::class.java, chaptersIntent)
        assertTrue(settle { "The Keeper's Price" in texts(chapters.window.decorView) })

        val batchIntent = openFirstDetail(chapters, R.id.item_chapter_record_detail)
        assertEquals(BatchSubscribeLogActivity::class.java.name, batchIntent.component!!.className)
        val batch = open(BatchSubscribeLogActivity::class.java, batchIntent)
        // The batch log shows the same chapter title as the chapter record it was opened from.
        assertTrue(settle { "The Keeper's Price" in texts(batch.window.decorView) })
    }

    @Test
    fun aRetryFromTheErrorViewReplacesTheRecordsShown() {
        signIn()
        val books = open(SubscribeRecordActivity::class.java)
        // single() fails unless the activity holds exactly one record fragment.
        val record = books.supportFragmentManager.fragments.filterIsInstance<SubscribeRecordFragment>().single()
        // The listener is built with 1 and invoked with the decor view as its view; retryReplaces
        // reads the adapter's data through the lambda.
        retryReplaces({ record.mAdapter.data }) { SubscribeRecordClickListener(record, 1).onClick(books.window.decorView) }

        // The chapter screen opens from the first book's detail, after the retry above has run.
        val chapters = open(ChapterSubscribeActivity::class.java, openFirstDetail(books, R.id.item_subscribe_record_detail))
        val unlocked = chapters.supportFragmentManager.fragments.filterIsInstance<ChapterSubscribeFragment>().single()
        retryReplaces({ unlocked.mAdapter.data }) { ChapterSubscribeClickListener(unlocked, 1).onClick(chapters.window.decorView) }

        val batch = open(BatchSubscribeLogActivity::class.java, openFirstDetail(chapters, R.id.item_chapter_record_detail))
        val log = batch.supportFragmentManager.fragments.filterIsInstance<BatchSubscribeLogFragment>().single()
        // The batch log's listener takes a Mode instead of an int, RETRY here.
        retryReplaces({ log.mAdapter.data }) { BatchSubscribeLogClickListener(log, BatchSubscribeLogClickListener.Mode.RETRY).onClick(batch.window.decorView) }
    }
}
