package com.norleren.comic.app

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.support.v4.widget.SwipeRefreshLayout
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.norleren.comic.app.component.reader.ComicReaderFragment
import com.norleren.comic.app.component.reader.ReaderActivity
import com.norleren.comic.app.di.component.AppComponent
import com.norleren.comic.app.widget.StatusLayout
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.ComicServer
import java.io.File
import java.time.Duration

/**
 * For tests that run the app as it joins itself (CommonApp, the screens, the backend stand-in), under
 * start.AppRunner. Each test class runs in its own JVM (comic/pom.xml): AppComponent makes its
 * ApiService once a process, as on a device.
 */
object AppTests {
    /**
     * The stand-in, its address in the app's base URL setting; from @BeforeClass, before CommonApp is made.
     * Its user has [coins] coins (none in the data file).
     */
    @JvmStatic @JvmOverloads
    fun startServer(coins: Int = 0): ComicServer {
        val data = File.createTempFile("store", ".json").apply { deleteOnExit() }
        data.writeText(ComicServer.dataFile().readText().replaceFirst("\"user_coin\": 0", "\"user_coin\": $coins"))
        return ComicServer.start(data).also { System.setProperty("comic.api.base_url", it.url()) }
    }

    /** Runs the main looper, the app's requests running on their threads, until [done] holds (at most about 6 s). */
    fun settle(done: () -> Boolean): Boolean {
        repeat(120) {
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

    /** Reads [chapterId] of [bookId] in the reader and leaves it once its pages came: the app keeps the reading record. */
    fun read(bookId: Int, chapterId: Int) {
        val intent = Intent(RuntimeEnvironment.getApplication(), ReaderActivity::class.java)
                .putExtra("book_id", "$bookId").putExtra("chapter_id", "$chapterId")
        val reader = Robolectric.buildActivity(ReaderActivity::class.java, intent).setup()
        val fragment = reader.get().supportFragmentManager.findFragmentById(android.R.id.content) as ComicReaderFragment
        check(settle { fragment.chapterAdapter?.pages?.firstOrNull()?.chapterId == chapterId })
        reader.pause().stop().destroy()
    }

    /**
     * Signs the user out, so that the server refuses the next request, pulls the list of [refreshId] to
     * refresh and waits for the refusal's toast; gives the status that [statusId] shows then.
     */
    fun statusAfterARefusedPull(activity: Activity, refreshId: Int, statusId: Int): Int {
        AppComponent.accountStore.clear()
        val refresh = activity.findViewById<SwipeRefreshLayout>(refreshId)
        refresh.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
                .get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        assertTrue(settle { ShadowToast.getTextOfLatestToast() == "please sign in first" })
        return activity.findViewById<StatusLayout>(statusId).status
    }
}
