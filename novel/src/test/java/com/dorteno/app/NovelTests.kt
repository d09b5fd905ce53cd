package com.dorteno.app

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Shadows.shadowOf
import standin.NovelServer
import java.time.Duration

/**
 * For tests that run the novel app as it joins itself (DortenoApplication, the screens, the backend
 * stand-in) under start.AppRunner.
 */
object NovelTests {
    /** The stand-in, its address in the app's base URL setting; from @BeforeClass, before the app is made. */
    @JvmStatic
    fun startServer(): NovelServer = NovelServer.start().also { System.setProperty("novel.api.url", it.url()) }

    /** Runs the main looper, the app's requests running on their threads, until [done] holds (at most about 9 s). */
    fun settle(done: () -> Boolean): Boolean {
        repeat(180) {
            if (done()) return true
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(25)
        }
        return done()
    }

    /** The texts shown below [view]. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
