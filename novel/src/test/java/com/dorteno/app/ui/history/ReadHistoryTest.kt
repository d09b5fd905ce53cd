/*
 * Signs in, opens chapter 202 of book 2 in the reader and closes it, then opens HistoryActivity.
 * It expects the history to list that book's title with the line "Read to chapter 2".
 */
package com.dorteno.app.ui.history

import com.dorteno.app.NovelTests
import com.dorteno.app.NovelTests.settle
import com.dorteno.app.NovelTests.texts
import com.dorteno.app.ui.reader.ReaderTests
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import standin.NovelServer
import start.AppRunner

/** A chapter read in the reader: the reading history lists its book, with the chapter reached. */
@RunWith(AppRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ReadHistoryTest {
    companion object {
        private lateinit var server: NovelServer

        /**
         * One server serves every test of the class; it starts before the first test and stops
         * after the last.
         */
        @JvmStatic @BeforeClass fun start() { server = NovelTests.startServer() }
        @JvmStatic @AfterClass fun stop() = server.stop()
    }

    @Test
    fun theBookReadIsListed() {
        NovelTests.testWorkManager()
        ReaderTests.signIn()
        ReaderTests.close(ReaderTests.open(2, 202))
        val root = Robolectric.buildActivity(HistoryActivity::class.java).setup().get().window.decorView
        // settle gives the screen time to fill in; the check passes only once both the title and
        // the chapter line are among the shown texts.
        assertTrue(settle { texts(root).containsAll(listOf("Letters to Harbor Street", "Read to chapter 2")) })
    }
}
