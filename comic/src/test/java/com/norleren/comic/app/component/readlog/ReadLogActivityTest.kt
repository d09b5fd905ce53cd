/*
 * Records a reading of book 1, chapter 102 through AppTests.read with no login, then builds
 * ReadLogActivity against a ComicServer started once for the class. It polls the window until both
 * the comic's title and the last chapter text appear.
 */
package com.norleren.comic.app.component.readlog

import com.norleren.comic.app.AppTests
import com.norleren.comic.app.AppTests.settle
import com.norleren.comic.app.AppTests.texts
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import standin.ComicServer
import start.AppRunner

/** The reading history lists the comic read, with the chapter read last. */
@RunWith(AppRunner::class)
class ReadLogActivityTest {
    companion object {
        private lateinit var server: ComicServer

        @JvmStatic @BeforeClass
        fun startServer() { server = AppTests.startServer() }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    @Test
    fun theComicReadIsListed() {
        // The reading is recorded before the activity is built, so its first load must include it.
        AppTests.read(1, 102)
        val activity = Robolectric.buildActivity(ReadLogActivity::class.java).setup().get()
        assertTrue(settle { texts(activity.window.decorView).containsAll(listOf("Harbour Lights", "Read to Chapter 2: The Map")) })
    }
}
